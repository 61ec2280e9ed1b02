package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Stand-in for okgo's HttpParams, which no registry here serves: the params of a request, in order. */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
