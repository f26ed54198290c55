/*
 * Tests MainWebActivity, the WebView shell, by calling its JavaScript bridge handlers directly as
 * the page would. It then checks started activities, stored session values, backend state and
 * loaded URLs. setUp starts a backend and opens a fresh activity; calling open() again acts as
 * re-entering the screen. Handlers' work reaches the main looper, so call() idles it after each
 * dispatch.
 */
package com.demo.hdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.rx.ApiService;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.rx.RxBus;
import com.demo.hdks.ui.activity.MainWebActivity;
import com.demo.hdks.ui.activity.OnlineLearnActivity;
import com.demo.hdks.ui.activity.OnlineTestActivity;
import com.demo.hdks.utils.SharePrefUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

    /**
     * An unclosed JSON object holding user id, token and random key; callers append their own
     * fields and the closing brace.
     */
    private static final String SESSION = "{\"userid\":\"1\",\"token\":\"t1\",\"randomKey\":\"r1\"";

    private BackendServer backend;
    private Application app;
    private MainWebActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        open();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    /** The page calls a bridge handler by name. */
    private void call(String handler, String data) {
        ((BridgeWebView.PageBridge) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_OBJECT)).callHandler(handler, data, "1");
        // Work the handler posted to the main thread finishes before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheWebAppAndTheBackKeyStepsBackInThePage() {
        // On start the shell loads the web app's base URL.
        assertEquals(ApiService.API_URL, lastUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // A text zoom of 100 keeps page text at its own size whatever the system font scale is.
        assertEquals(100, webView.getSettings().getTextZoom());
        // With history present, back steps back inside the page, onKeyDown returns true and the
        // activity stays open.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOpenedPushNotificationShowsTheLoginPageOnce() {
        shadowOf(Looper.getMainLooper()).idle();
        // After setup the push registration id is saved under "jpush".
        assertEquals(JPushInterface.getRegistrationID(app), SharePrefUtil.getString(app, "jpush", ""));
        // Opening a notification starts MainWebActivity again.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        open();
        // The first open after the notification goes to the login route.
        assertEquals(ApiService.API_URL + "#/login", lastUrl());
        open();
        // The next open loads the plain URL, so the login redirect is used once only.
        assertEquals(ApiService.API_URL, lastUrl());
    }

    @Test
    public void jumpToVideoPageStoresTheSessionAndOpensTheCourse() {
        // The handler stores the session fields in BaseApplication, then opens the course given by
        // menuid.
        call("jsJumpToVideoPage", SESSION + ",\"menuid\":\"12\"}");
        assertEquals("1", BaseApplication.getInstance().getCurrentUserId());
        assertEquals("t1", BaseApplication.getInstance().getToken());
        assertEquals("r1", BaseApplication.getInstance().getRandomkey());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineLearnActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("menuid"));
    }

    @Test
    public void jumpToExamOpensThePaper() {
        call("jsJumpToFormalExamChosePage", SESSION + ",\"modelid\":\"1\",\"code\":\"P001\",\"examTitle\":\"安全\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineTestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("modelid"));
        assertEquals("P001", intent.getStringExtra("code"));
        assertEquals("安全", intent.getStringExtra("title"));
    }

    @Test
    public void withoutAUserIdNeitherJumpOpensAScreen() {
        for (String handler : new String[]{"jsJumpToVideoPage", "jsJumpToFormalExamChosePage"}) {
            // Toasts are reset on each pass, so the check sees only the toast from this handler.
            ShadowToast.reset();
            // An empty userid blocks both handlers before any screen opens.
            call(handler, "{\"userid\":\"\",\"menuid\":\"12\",\"modelid\":\"1\",\"code\":\"P001\"}");
            assertEquals("用户id为空，请先登录", ShadowToast.getTextOfLatestToast());
            // Null means no activity was started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void thePushIdIsSentWhenStoredAndRemovedOnLogout() throws Exception {
        // With an empty stored id, nothing should reach the backend.
        SharePrefUtil.saveString(app, "jpush", "");
        call("jsUploadJPushRegistrationID", SESSION + "}");
        // There is no reply to wait on, so a short sleep gives any upload time to arrive before
        // absence is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.data().getAsJsonObject("pushids").has("1"));

        SharePrefUtil.saveString(app, "jpush", "push-7");
        call("jsUploadJPushRegistrationID", SESSION + "}");
        // Await.until returns the value once it is present, here the stored push id for user "1".
        assertEquals("push-7", Await.until(() -> backend.data().getAsJsonObject("pushids").get("1")).getAsString());

        call("jsRemoveJPushRegistrationID", SESSION + "}");
        // Logout clears the user id locally straight away; the server-side removal is awaited
        // after.
        assertEquals("", BaseApplication.getInstance().getCurrentUserId());
        Await.until(() -> !backend.data().getAsJsonObject("pushids").has("1"));
    }

    @Test
    public void openAlbumUploadsThePickedImageAndHandsItToThePage() throws Exception {
        call("openAlbum", "");
        // openAlbum starts a GET_CONTENT picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File image = new File("stubs/backend/upload/q1.png");
        // The picker result is faked with a file URI pointing at the sample image.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
        // The uploaded image is handed back to the page as a javascript: URL that calls
        // getBase64Img with the Base64 text.
        String expected = "javascript:getBase64Img('" + Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath())) + "')";
        Await.until(() -> expected.equals(lastUrl()));
        // No one is logged in, so the upload names the empty user.
        assertTrue(backend.data().getAsJsonObject("images").has(""));
    }

    @Test
    public void clearCacheClearsTheWebViewCache() {
        call("clearCache", "");
        // clearCache clears the WebView's cache and confirms with a toast.
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertEquals("已为您清除缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubmittedExamAndAClosedCourseRefreshThePage() {
        RxBus.post(new Notice(NoticeCode.UPDATE_ANSWER));
        // The refresh URL is checked right after the post with no looper idle, so the notice is
        // handled by the time post returns.
        assertEquals("javascript:examCompleteRefresh()", lastUrl());
        RxBus.post(new Notice(NoticeCode.LEARN_FINISH));
        assertEquals("javascript:courseRefresh()", lastUrl());
    }
}
