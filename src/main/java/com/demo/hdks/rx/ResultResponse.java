/*
 * Envelope filled by the JSON converter. isSuccess compares code with SUCCESS, so a reply without
 * a code field reads as 0 and counts as refused.
 */
package com.demo.hdks.rx;

/**
 * The server's reply envelope: code 200 carries data, any other code a refusal with its msg.
 */
public class ResultResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
