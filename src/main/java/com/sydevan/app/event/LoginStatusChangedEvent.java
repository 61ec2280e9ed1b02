/*
 * EventBus message carrying the login state after a change.
 */
package com.sydevan.app.event;

public class LoginStatusChangedEvent {

    private final boolean login;

    public LoginStatusChangedEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
