/*
 * Stand-in for the JS bridge library (not served by a registry): answers the page that called a
 * handler.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
