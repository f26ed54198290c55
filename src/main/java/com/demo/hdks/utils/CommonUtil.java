/*
 * Static helpers shared across screens: an empty-string test, stamping the stored session onto
 * requests, short toasts on the application context, extracting an image path from HTML, and
 * ending both states of a refresh layout.
 */
package com.demo.hdks.utils;

import android.widget.Toast;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.entity.RequestObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Matches lazily up to the first src attribute inside an img tag, quoted with either quote
     * character; group 1 is the path. For <img class="a" src='p/1.png'> it yields p/1.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Puts the stored session (token and random key) on a request.
     */
    public static RequestObject getRequest(RequestObject request) {
        // Changes and returns the same request object, so the call can wrap a new request inline.
        request.setToken(BaseApplication.getInstance().getToken());
        request.setRandomKey(BaseApplication.getInstance().getRandomkey());
        return request;
    }

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The path in the first img tag of a question stem, or "" when the stem has none.
     */
    public static String imgUrl(String stem) {
        if (isEmpty(stem)) {
            return "";
        }
        Matcher matcher = IMG_SRC.matcher(stem);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static void endRefresh(SmartRefreshLayout layout) {
        // Both states are finished, so the caller need not know whether a pull-down refresh or a
        // pull-up load was running.
        layout.finishRefresh();
        layout.finishLoadMore();
    }
}
