package com.solneto.xbqcore.net;

public class DataResponse<T> extends ApiResponse {

    T data;

    public T getData() {
        return data;
    }
}
