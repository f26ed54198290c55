/*
 * Hosts the main single-page web front end in a BridgeWebView and links it to native screens and
 * services. Named bridge handlers copy the user id, token and random key from the page into
 * BaseApplication. They then open OnlineLearnActivity or OnlineTestActivity, register or remove
 * the push id through JPushPresenter, clear the cache, or open a one-item media picker. The picked
 * path goes to the presenter's updateImg, and a loadData result tagged "img" is passed into the
 * page's getBase64Img function. Bus notices call page refresh functions, and the back key walks
 * the WebView history first.
 */
package com.demo.hdks.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BaseMvpActivity;
import com.demo.hdks.entity.JsBridgeObject;
import com.demo.hdks.presenter.JPushPresenter;
import com.demo.hdks.rx.ApiService;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.utils.GsonTools;
import com.demo.hdks.utils.SharePrefUtil;
import com.demo.hdks.view.ILoadView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/*
* 主界面
*/

public class MainWebActivity extends BaseMvpActivity<JPushPresenter> implements ILoadView {

    @BindView(R.id.webview)
    BridgeWebView webView;

    /**
     * Path of the last picked file, used only to hand it to updateImg.
     */
    private String imgUrl;
    /**
     * Request code shared by the picker launch and onActivityResult; the two must match for the
     * result to be handled.
     */
    private int UPLOADIMG = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void processLogic(Bundle state) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Fixed at 100 so the system font-size setting does not rescale the page layout.
        webSettings.setTextZoom(100);

        // A stored is_jpush flag sends the page to its login route once, and the flag is then
        // reset. For example, with the flag true it loads API_URL + "#/login" and stores false, so
        // the next launch opens the default route.
        if (SharePrefUtil.getBoolean(this, "is_jpush", false)) {
            webView.loadUrl(ApiService.API_URL + "#/login");
            SharePrefUtil.saveBoolean(this, "is_jpush", false);
        } else {
            webView.loadUrl(ApiService.API_URL);
        }

        // Messages the page sends without a handler name go to DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());

        webView.registerHandler("jsJumpToVideoPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "jsJumpToVideoPage        ");
                JsBridgeObject bridgeObject = GsonTools.changeGsonToBean(data, JsBridgeObject.class);
                // Session values are copied only when a user id is present, so a logged-out page
                // gets a toast instead of a new screen.
                if (!CommonUtil.isEmpty(bridgeObject.getUserid())) {
                    BaseApplication.getInstance().setRandomkey(bridgeObject.getRandomKey());
                    BaseApplication.getInstance().setUserId(bridgeObject.getUserid());
                    BaseApplication.getInstance().setToken(bridgeObject.getToken());

                    Bundle bundle = new Bundle();
                    // Only the menu id travels in the bundle; user id, token and random key reach
                    // the next screen through BaseApplication.
                    bundle.putString("menuid", bridgeObject.getMenuid());
                    readyGo(OnlineLearnActivity.class, bundle);
                } else {
                    CommonUtil.toast("用户id为空，请先登录");
                }

            }

        });

        webView.registerHandler("jsJumpToFormalExamChosePage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "jsJumpToFormalExamChosePage        ");
                JsBridgeObject bridgeObject = GsonTools.changeGsonToBean(data, JsBridgeObject.class);
                if (!CommonUtil.isEmpty(bridgeObject.getUserid())) {
                    BaseApplication.getInstance().setRandomkey(bridgeObject.getRandomKey());
                    BaseApplication.getInstance().setUserId(bridgeObject.getUserid());
                    BaseApplication.getInstance().setToken(bridgeObject.getToken());

                    Bundle bundle = new Bundle();
                    // The keys modelid, code and title must match what OnlineTestActivity reads
                    // from its extras.
                    bundle.putString("modelid", bridgeObject.getModelid());
                    bundle.putString("code", bridgeObject.getCode());
                    bundle.putString("title", bridgeObject.getExamTitle());
                    readyGo(OnlineTestActivity.class, bundle);
                } else {
                    CommonUtil.toast("用户id为空，请先登录");
                }

            }

        });

        webView.registerHandler("jsUploadJPushRegistrationID", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "jsJumpToFormalExamChosePage        ");
                JsBridgeObject bridgeObject = GsonTools.changeGsonToBean(data, JsBridgeObject.class);

                // Unlike the two jump handlers, this one copies the session values without
                // checking the user id first.
                BaseApplication.getInstance().setRandomkey(bridgeObject.getRandomKey());
                BaseApplication.getInstance().setUserId(bridgeObject.getUserid());
                BaseApplication.getInstance().setToken(bridgeObject.getToken());

                // The push id is read from shared preferences under "jpush"; if none has been
                // stored yet, nothing is sent.
                String jPush = SharePrefUtil.getString(MainWebActivity.this, "jpush", "");

                if (!CommonUtil.isEmpty(jPush)) {
                    mvpPresenter.saveJPush(bridgeObject.getUserid(), jPush);
                }
            }

        });

        webView.registerHandler("openAlbum", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "openAlbum        " + data);

                // Allows one item of any media type, with camera capture on. Captured photos are
                // saved through the FileProvider authority named here, which must match the
                // provider the app declares.
                Matisse.from(MainWebActivity.this)
                        .choose(MimeType.ofAll())
                        .countable(false)
                        .maxSelectable(1)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.demo.hdks.fileprovider"))
                        .imageEngine(new MatisseGlideEngine())
                        .forResult(UPLOADIMG);
            }

        });

        webView.registerHandler("clearCache", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "clearCache        ");
                // Passing true also deletes the WebView's disk cache files, not only its in-memory
                // cache.
                webView.clearCache(true);
                CommonUtil.toast("已为您清除缓存");
            }

        });

        webView.registerHandler("jsRemoveJPushRegistrationID", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("data", "jsJumpToFormalExamChosePage        " + data);
                JsBridgeObject bridgeObject = GsonTools.changeGsonToBean(data, JsBridgeObject.class);

                // The global user id is blanked here, while the id sent to removeJPush comes from
                // the page data.
                BaseApplication.getInstance().setUserId("");
                mvpPresenter.removeJPush(bridgeObject.getUserid());
            }

        });

    }

    @Override
    protected boolean isBindRxBusHere() {
        return true;
    }

    @Override
    public void loadFail(String msg, String tag) {

    }

    @Override
    public void loadData(Object result, String tag) {
        // Only the "img" tag is acted on; other successful results are ignored, and loadFail
        // ignores every failure.
        if (tag.equals("img")) {
            Log.i("data", "              " + result.toString());

            webView.loadUrl("javascript:getBase64Img('" + result.toString() + "')");
        }

    }

    @Override
    protected void dealRxbus(Notice notice) {
        super.dealRxbus(notice);
        // UPDATE_ANSWER calls the page's examCompleteRefresh and LEARN_FINISH calls courseRefresh;
        // every other code is left to the base class.
        if (notice.type == NoticeCode.UPDATE_ANSWER) {
            webView.loadUrl("javascript:examCompleteRefresh()");
        } else if (notice.type == NoticeCode.LEARN_FINISH) {
            webView.loadUrl("javascript:courseRefresh()");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回上一页面
            webView.goBack();
            // Consuming the key keeps the activity open while the page still has history; only on
            // the first page does the default back handling run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected JPushPresenter createPresenter() {
        // The presenter reports back through this activity as ILoadView, using loadData and
        // loadFail above.
        return new JPushPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: a cancelled pick returns a non-OK result and uploads nothing.
        if (requestCode == UPLOADIMG & resultCode == RESULT_OK) {
            // With maxSelectable(1) the list holds a single path, so index 0 is the picked file.
            imgUrl = Matisse.obtainPathResult(data).get(0);
            mvpPresenter.updateImg(imgUrl);
        }
    }
}
