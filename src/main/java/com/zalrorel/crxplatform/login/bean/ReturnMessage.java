package com.zalrorel.crxplatform.login.bean;

/**
 * The server's answer to a user request: whether it was done, its message, and the entity.
 */
public class ReturnMessage<T> {

    private boolean success;
    private String msg;
    private T e;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getE() {
        return e;
    }
}
