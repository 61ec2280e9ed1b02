package com.sydevan.app.dataRespone.http;

/** Receives a request's answer, parsed into T, on the main thread. */
public abstract class MyCallback<T> {

    public abstract void onSuccess(T data);
}
