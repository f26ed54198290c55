/*
 * Integer codes carried in Notice.type on the app's event bus; MainWebActivity reacts to
 * UPDATE_ANSWER and LEARN_FINISH, and the values must stay distinct.
 */
package com.demo.hdks.rx;

public class NoticeCode {

    public static final int TEST = 1;
    public static final int VIDEO = 2;
    public static final int UPDATE_VIDEO = 3;
    public static final int PERCENT = 4;
    public static final int JSBRIDGE = 5;
    public static final int FIRST_VIDEO = 6;
    public static final int UPDATE_ANSWER = 7;
    public static final int LEARN_FINISH = 8;

}
