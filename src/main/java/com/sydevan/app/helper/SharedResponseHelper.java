package com.sydevan.app.helper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

/** Keeps server answers as JSON under a key. */
public final class SharedResponseHelper {

    public static void setBean(String key, Object bean) {
        SPUtils.getInstance().put(key, new Gson().toJson(bean));
    }
}
