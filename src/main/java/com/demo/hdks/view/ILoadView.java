/*
 * Declares two callbacks: a failure callback taking a string payload and message, and a data
 * callback taking any object.
 */
package com.demo.hdks.view;

public interface ILoadView {

    void loadFail(String json, String msg);

    void loadData(Object json, String msg);

}
