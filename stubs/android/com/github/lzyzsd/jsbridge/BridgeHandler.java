/*
 * Stand-in for the JS bridge library (not served by a registry): a handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
