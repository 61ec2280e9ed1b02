/*
 * Keeps the login as JSON in SPUtils' default preferences under one key and reads it back through
 * Gson on each call, with no cache. Every write goes through store, which compares the logged-in
 * state before and after the write and posts a LoginStatusChangedEvent only when that state flips.
 */
package com.sydevan.app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;

import org.greenrobot.eventbus.EventBus;

/** The stored login, kept as JSON. A change between logged in and logged out is posted on EventBus. */
public final class LoginHelper {

    private static final String SP_LOGIN_DATA = "sp_login_data";

    public static LoginDTO getLoginData() {
        return new Gson().fromJson(SPUtils.getInstance().getString(SP_LOGIN_DATA), LoginDTO.class);
    }

    public static boolean isLogin() {
        LoginDTO loginDTO = getLoginData();
        // Logged in means a stored object with data and a non-empty token; the empty string left
        // by loginOut parses to null.
        return loginDTO != null && loginDTO.getData() != null && !TextUtils.isEmpty(loginDTO.getData().getToken());
    }

    /**
     * Like getUserId, this assumes isLogin is true; otherwise getLoginData or getData is null.
     */
    public static String getToken() {
        return getLoginData().getData().getToken();
    }

    public static String getUserId() {
        return getLoginData().getData().getUid();
    }

    public static void setLoginData(LoginDTO loginDTO) {
        store(new Gson().toJson(loginDTO));
    }

    public static void loginOut() {
        store("");
    }

    private static void store(String json) {
        boolean wasLogin = isLogin();
        SPUtils.getInstance().put(SP_LOGIN_DATA, json);
        if (wasLogin != isLogin()) {
            EventBus.getDefault().post(new LoginStatusChangedEvent(!wasLogin));
        }
    }
}
