/*
 * Shows the mock-exam web page in a BridgeWebView. It expects getBundleExtras to have filled
 * introObject and menuid before processLogic builds the exam route. The route carries the chapter
 * data plus the current user id, token and random key from BaseApplication. The page closes this
 * screen through the jsBackToVideoPage bridge handler.
 */
package com.demo.hdks.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseActivity;
import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.entity.CatalogueIntroObject;
import com.demo.hdks.rx.ApiService;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/*
 * 模拟考试
 * */

public class ImitateTestActivity extends BaseActivity {

    @BindView(R.id.webview)
    BridgeWebView webView;
    private CatalogueIntroObject introObject;
    private String menuid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void processLogic(Bundle state) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage gives the single-page front end access to localStorage.
        webSettings.setDomStorageEnabled(true);

        // Without the chapter object there is nothing to build the route from, so the WebView
        // stays empty, no bridge handler is registered, and the back key is the only way out.
        if (introObject == null) {
            return;
        }

        Log.i("data", "chap         " + introObject.getPid() +
                "\nsec          " + introObject.getMenuid() +
                "\nname        " + introObject.getName() +
                "\nmenuid       " + menuid);

        // Only the chapter name is URI-encoded, since it can hold spaces or non-ASCII text. The
        // other values are appended as they are, so a missing menuid becomes the literal text
        // "null", as in "&menuid=null".
        webView.loadUrl(ApiService.API_URL + "#/exam/studyExam?chapterid=" + introObject.getPid() +
                "&sectionid=" + introObject.getMenuid() +
                "&chapterName=" + Uri.encode(introObject.getName()) +
                "&userid=" + BaseApplication.getInstance().getCurrentUserId() +
                "&token=" + BaseApplication.getInstance().getToken() +
                "&randomKey=" + BaseApplication.getInstance().getRandomkey() +
                "&menuid=" + menuid);

        // Any call from the page, whatever its data, finishes this activity; the callback function
        // is never invoked.
        webView.registerHandler("jsBackToVideoPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "          jsBackToVideoPage      ");
                finish();
            }
        });
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both keys are optional, and a missing key leaves its field null, which processLogic
        // checks for introObject only.
        if (extras.containsKey("data")) {
            introObject = extras.getParcelable("data");
        }
        if (extras.containsKey("menuid")) {
            menuid = extras.getString("menuid");
        }
    }
}
