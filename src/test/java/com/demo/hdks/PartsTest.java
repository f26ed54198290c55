/*
 * Exercises single parts outside full screens: presenters against the local backend, the SQLite
 * answer store, ObserverCallBack's error path, the nickname InputDialog and NoScrollListView
 * measuring. Presenters report to an ILoadView that records each reply as a string in arrival
 * order. A test waits until the count of replies it expects is reached, then reads them by index.
 * Every test starts its own backend, sets user id "1" and stops the backend afterwards.
 */
package com.demo.hdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.presenter.CompileUserPresenter;
import com.demo.hdks.presenter.LearnPresenter;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.sql.SQLiteUtils;
import com.demo.hdks.ui.view.InputDialog;
import com.demo.hdks.ui.view.NoScrollListView;
import com.demo.hdks.view.ILoadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.BackendServer;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private BackendServer backend;
    /** What presenters hand their view: "ok tag result" or "fail tag message". */
    private final List<String> replies = new ArrayList<>();
    private final ILoadView view = new ILoadView() {
        @Override
        public void loadFail(String msg, String tag) {
            replies.add("fail " + tag + " " + msg);
        }

        @Override
        public void loadData(Object result, String tag) {
            replies.add("ok " + tag + " " + result);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        BaseApplication.getInstance().setUserId("1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void compileUserPresenterUploadsTheImageTaggedImg() throws Exception {
        // The path is relative to the working directory; the same bytes are read below to build
        // the expected Base64.
        File image = new File("stubs/backend/upload/q2.png");
        new CompileUserPresenter(view).updateImg(image.getPath());
        Await.until(() -> !replies.isEmpty());
        String base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath()));
        // The presenter reports success under tag "img", with the Base64 of the file as its
        // result.
        assertEquals("ok img " + base64, replies.get(0));
        // The backend stores the upload under "images" keyed by user id.
        assertEquals(base64, backend.data().getAsJsonObject("images").get("1").getAsString());
    }

    @Test
    public void theAnswerStoreFindsAndDeletesOneQuestionAndStaysOpen() {
        SQLiteUtils utils = new SQLiteUtils(RuntimeEnvironment.getApplication());
        utils.add("A", "q1", "single", "5");
        // Two rows, so deleting q1 leaves exactly one.
        utils.add("B", "q2", "single", "5");
        assertTrue(utils.find("q1"));
        utils.delete("q1");
        assertFalse(utils.find("q1"));
        assertEquals(1, utils.queryAllData().size());
        // "Stays open" means find, delete and queryAllData all still work after a delete, until
        // close.
        utils.close();
    }

    @Test
    public void refusedRepliesAndFailedCallsReachOnFailWithAMessage() throws Exception {
        LearnPresenter presenter = new LearnPresenter(view);
        // Course "99" is unknown to the backend, whose refusal message reaches loadFail with tag
        // "intro".
        presenter.classIntro("99");
        Await.until(() -> !replies.isEmpty());
        assertEquals("fail intro 课程不存在", replies.get(0));

        new ObserverCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                replies.add("ok " + result);
            }

            @Override
            protected void onFail(String msg) {
                replies.add("fail " + msg);
            }
        }.onError(new HttpException(Response.error(502, ResponseBody.create(null, ""))));
        assertEquals("fail HTTP 502 Response.error()", replies.get(1));

        // With the backend gone the call fails at the connection level. The message text then
        // comes from the network stack, so only its presence is checked.
        backend.stop();
        presenter.classIntro("12");
        Await.until(() -> replies.size() == 3);
        assertTrue(replies.get(2).startsWith("fail intro ") && replies.get(2).length() > "fail intro ".length());
    }

    @Test
    public void theNicknameDialogHandsOnTextAndClosesOnEmptyText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> names = new ArrayList<>();
        // Building an InputDialog shows it, so the test reaches it as the latest dialog.
        new InputDialog(activity, (value, tag) -> names.add(value));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting empty text closes the dialog without calling the listener.
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(names.isEmpty());

        new InputDialog(activity, (value, tag) -> names.add(value));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_nickname)).setText("小王");
        // Non-empty text is handed to the listener, and the dialog then closes.
        dialog.findViewById(R.id.txt_submit).performClick();
        assertEquals("[小王]", names.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNoScrollListTakesTheFullHeightOfItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollListView list = new NoScrollListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        // The height limit is 100 pixels at most, yet the list still reports the full height of
        // all 20 rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        View row = list.getAdapter().getView(0, null, list);
        // One row measured with no height limit gives its natural height; twenty of them set the
        // minimum the list must report.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(list.getMeasuredHeight() >= 20 * row.getMeasuredHeight());
    }
}
