/*
 * Holds the content and type strings of one push message, both read-only.
 */
package com.demo.hdks.entity;

/**
 * 推送Object
 *
 */
public class ReceiverObject {
    private String content;
    private String type;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
