/*
 * Stand-in for the JS bridge library (not served by a registry). The page calls a registered
 * handler through the JavaScript object WebViewJavascriptBridge:
 *   WebViewJavascriptBridge.callHandler(name, data, callbackId)
 * The handler runs on the main thread; unknown names go to the default handler. A handler's
 * answer reaches the page as bridgeResponse(callbackId, data), where the page defines it.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String JS_OBJECT = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Messages arrive through addJavascriptInterface; the library instead passes them as
        // custom-scheme URLs caught by its own WebViewClient.
        addJavascriptInterface(new PageBridge(), JS_OBJECT);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    private void dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        // Unregistered names are dropped unanswered until setDefaultHandler is called; the library
        // starts with a DefaultHandler.
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                loadUrl("javascript:window.bridgeResponse && bridgeResponse(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(response) + ")");
            }
        });
    }

    /**
     * What the page sees as WebViewJavascriptBridge; it is called off the main thread.
     */
    public class PageBridge {

        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callbackId);
                }
            });
        }
    }
}
