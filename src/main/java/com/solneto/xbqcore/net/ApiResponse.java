package com.solneto.xbqcore.net;

public class ApiResponse {

    boolean success;

    String message;

    public boolean success() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public static ApiResponse ok() {
        ApiResponse response = new ApiResponse();
        response.success = true;
        return response;
    }

    public static ApiResponse fail(String message) {
        ApiResponse response = new ApiResponse();
        response.message = message;
        return response;
    }
}
