/*
 * Stand-in for the JS bridge library (not served by a registry): takes the page's calls to names
 * that no handler is registered under, and answers them with nothing.
 */
package com.github.lzyzsd.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Log.i("jsbridge", "no handler for " + data);
        function.onCallBack("");
    }
}
