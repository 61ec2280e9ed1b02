/*
 * Sends a form-encoded POST on a new thread and parses the JSON answer with Gson into the type the
 * callback declares. The result goes to onSuccess on the main thread, and any failure along the
 * way becomes a short toast on the main thread instead.
 */
package com.sydevan.app.dataRespone.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class Api {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts the form off the main thread; onSuccess gets the parsed answer, or a toast says why not. */
    public static <T> void post(Context context, String url, HttpParams params, MyCallback<T> callback) {
        // Read on the caller's thread from the callback's generic superclass, so the callback must
        // be a subclass that names T, e.g. new MyCallback<UserCenterDTO>() {}; otherwise this cast
        // throws to the caller.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                    // Puts & before every pair but the first, in the map's order: {token=tk,
                    // user_id=7} gives token=tk&user_id=7.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Having output makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                T data = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                // Gson yields null for an empty body, which would otherwise reach onSuccess.
                if (data == null) {
                    throw new IOException("empty answer");
                }
                MAIN.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                MAIN.post(() -> ToastUtils.showShort("请求失败：" + e.getMessage()));
            }
        }).start();
    }
}
