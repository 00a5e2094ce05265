package com.galrinex.shoppingguide.model.response;

/**
 * An answer of the shop API: status 0 with its data, or a non-zero status with msg.
 */
public class ResponseData<T> {
    /**
     * A missing status parses as 0, which ApiClient.request treats as success.
     */
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
