/*
 * EventBus message carrying the position of the tab that was selected.
 */
package com.sydevan.app.event;

public class TabChangedEvent {

    private final int selectPosition;

    public TabChangedEvent(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
