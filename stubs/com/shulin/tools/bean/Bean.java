package com.shulin.tools.bean;

/**
 * Replacement for the tools library's server reply: {"code": ..., "data": ...}, read with Gson.
 */
public class Bean<T> {
    private int code;
    private T data;

    public Bean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
