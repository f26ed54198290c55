/*
 * Drives the exam screen end to end under Robolectric against a local BackendServer. Each test
 * opens OnlineTestActivity with a paper's modelid and code, then checks three things: what the
 * user sees, what lands in the local answer table, and what the backend receives. setUp gives
 * every test a fresh backend, an RxBus subscription that collects posted notices, and user id "1".
 * Helpers reach into ViewPager pages and option rows the way a tap would, and read answer rows
 * back as "id=answer" strings so a whole table compares in one assertion. Tests that need
 * questions call openLoadedPaper first.
 */
package com.demo.hdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.entity.AnswerListObject;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.RxBus;
import com.demo.hdks.sql.SQLiteUtils;
import com.demo.hdks.ui.activity.OnlineTestActivity;
import com.demo.hdks.ui.activity.test.TestMenuActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private BackendServer backend;
    /**
     * Filled by the bus subscription in post order; the submit test reads only the last entry.
     */
    private final List<Notice> notices = new ArrayList<>();
    private Disposable bus;
    private ActivityController<OnlineTestActivity> controller;
    private OnlineTestActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Subscribed before any activity opens, so notices posted during a test are caught;
        // disposed in tearDown.
        bus = RxBus.toObservable().subscribe(notices::add);
        // The backend files submitted answers under this id, as "answers" then "1" then the paper
        // code.
        BaseApplication.getInstance().setUserId("1");
    }

    @After
    public void tearDown() {
        // Pending main-thread work such as countdown ticks and toasts runs before the activity is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // controller is only set by openPaper, so every test here must open a paper or tearDown
        // fails.
        controller.destroy();
        bus.dispose();
        backend.stop();
    }

    private void openPaper(String modelid, String code) {
        // The extras tell the screen which paper to fetch and what title to show; setup() carries
        // the activity through create, start and resume.
        controller = Robolectric.buildActivity(OnlineTestActivity.class, new Intent()
                .putExtra("modelid", modelid).putExtra("code", code).putExtra("title", "安全生产考试")).setup();
        activity = controller.get();
    }

    private void openLoadedPaper() throws Exception {
        openPaper("1", "P001");
        // The counter reading "1/5" shows the five-question paper has arrived and the pager has
        // pages to read.
        Await.until(() -> text(R.id.txt_number).equals("1/5"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View page(int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // instantiateItem returns the adapter's view for any position, including pages the pager
        // is not currently holding; shownPage is used where the pager's own children matter.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The user taps option n of a page. */
    private void tap(View page, int option) {
        ListView options = page.findViewById(R.id.list);
        // getView builds a fresh row for the option, and clicking its check view runs the row's
        // click listener just as a tap would.
        options.getAdapter().getView(option, null, options).findViewById(R.id.view_check).performClick();
    }

    private List<String> stored() {
        List<String> rows = new ArrayList<>();
        // One row per question: the id is the question id and the answer is the chosen letters,
        // empty until answered.
        for (AnswerListObject row : new SQLiteUtils(RuntimeEnvironment.getApplication()).queryAllData()) {
            rows.add(row.getId() + "=" + row.getAnswer());
        }
        return rows;
    }

    private AlertDialog confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message check makes sure this is the submit confirmation and not some earlier
        // dialog.
        assertEquals("是否交卷？", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void thePaperShowsOnePagePerQuestionInTypeOrderWithItsCountdown() throws Exception {
        // Arguments are answer, question id, type and a last value. This leftover row is absent
        // from the stored() result below, which shows that loading a paper replaces the table with
        // one empty row per question.
        new SQLiteUtils(RuntimeEnvironment.getApplication()).add("B", "old", "single", "5");
        openLoadedPaper();
        assertEquals("安全生产考试", text(R.id.txt_title));
        // The shown time is parsed as a clock value; a value in 1791..1800 seconds means a
        // 30-minute countdown that has ticked at most ten times.
        int left = LocalTime.parse(text(R.id.txt_time)).toSecondOfDay();
        assertTrue(left > 1790 && left <= 1800);
        assertEquals("[q1=, q2=, q3=, q4=, q5=]", stored().toString());

        View first = page(0);
        assertEquals("(单选题)发现火情应首先拨打", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(4, ((ListView) first.findViewById(R.id.list)).getAdapter().getCount());
        // Only the last page, index 4, shows the submit button.
        assertEquals(View.GONE, first.findViewById(R.id.txt_submit).getVisibility());
        // Index 3 is the picture question, so its image view must be visible.
        View image = page(3);
        assertEquals("(识图题)图中是哪种标志？", ((TextView) image.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, image.findViewById(R.id.img_titile).getVisibility());
        assertEquals(View.VISIBLE, page(4).findViewById(R.id.txt_submit).getVisibility());

        // Advancing shadow time by ten minutes runs the countdown's delayed ticks, for example
        // 1800 down to 1200, with one second of tolerance for a tick boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(left - 600, LocalTime.parse(text(R.id.txt_time)).toSecondOfDay(), 1);
    }

    @Test
    public void aSingleChoiceKeepsTheLastTapAndAMultipleChoiceKeepsEveryTap() throws Exception {
        openLoadedPaper();
        View single = page(0);
        tap(single, 1);
        // On the single-choice page the second tap replaces the first, so option index 2 leaves
        // "C".
        tap(single, 2);
        View multiple = page(2);
        tap(multiple, 0);
        // The multiple-choice page keeps both taps, stored as "AC".
        tap(multiple, 2);
        assertEquals("[q1=C, q2=, q3=AC, q4=, q5=]", stored().toString());
        ListView options = page(0).findViewById(R.id.list);
        // A row built anew with no convert view still shows option 2 checked, so the check state
        // comes from the adapter's data, not from the tapped view.
        assertTrue(((CheckBox) options.getAdapter().getView(2, null, options).findViewById(R.id.view_check)).isChecked());
    }

    @Test
    public void aPaperWithoutQuestionsCloses() throws Exception {
        openPaper("2", "P002");
        // Paper "2" has no questions, so the screen finishes itself after showing a toast.
        Await.until(() -> activity.isFinishing());
        assertEquals("该考试暂未更新考试题目,无法参与考试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsTheErrorWithARetry() throws Exception {
        openPaper("1", "P404");
        View pager = activity.findViewById(R.id.view_pager);
        ViewGroup parent = (ViewGroup) pager.getParent();
        // The load-state text is found as the pager's next sibling in the same parent.
        TextView state = (TextView) parent.getChildAt(parent.indexOfChild(pager) + 1);
        // Paper code "P404" makes the backend fail, and the state view shows the error with a
        // retry hint.
        Await.until(() -> state.getText().toString().equals("试卷不存在，点击重试"));
        state.performClick();
        // Clicking starts a reload, and the state view switches to the loading text at once.
        assertEquals("加载中...", state.getText().toString());
    }

    @Test
    public void theFontButtonRedrawsThePagesInTheChosenSize() throws Exception {
        openLoadedPaper();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Jumping without smooth scrolling lays out page 2 immediately.
        pager.setCurrentItem(2, false);
        // An answer given before the size change must survive the redraw.
        tap(shownPage(pager, "(多选题)"), 0);
        activity.findViewById(R.id.img_font_size).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Choosing item 0 sets the 16sp size asserted below.
        shadowOf(dialog).clickOnItem(0);
        // After the redraw the pager still holds three pages: the current one and its two
        // neighbours.
        assertEquals(3, pager.getChildCount());
        pager.setCurrentItem(4, false);
        // Going to the last page and back forces pages to be rebuilt, and the rebuilt ones must
        // use the new size too.
        pager.setCurrentItem(2, false);
        assertEquals(3, pager.getChildCount());
        View shown = shownPage(pager, "(多选题)");
        float large = ((TextView) shown.findViewById(R.id.txt_name)).getTextSize();
        // 16sp converted to pixels through scaledDensity.
        assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, large, 0.01);
        ListView options = shown.findViewById(R.id.list);
        // The option A tap made before the redraw is still checked.
        assertTrue(((CheckBox) options.getAdapter().getView(0, null, options).findViewById(R.id.view_check)).isChecked());
    }

    /** The page view the pager itself holds for the question whose title starts so. */
    private View shownPage(ViewPager pager, String title) {
        // Child order is not assumed; pages are matched by the prefix of their title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((TextView) child.findViewById(R.id.txt_name)).getText().toString().startsWith(title)) {
                return child;
            }
        }
        // An AssertionError reports a missing page as a test failure rather than a crash.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void theAnswerSheetShowsWhichQuestionsAreAnswered() throws Exception {
        openLoadedPaper();
        // Only question 2 gets an answer.
        tap(page(1), 0);
        activity.findViewById(R.id.img_menu).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // TestMenuActivity from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestMenuActivity.class.getName(), intent.getComponent().getClassName());
        TestMenuActivity menu = Robolectric.buildActivity(TestMenuActivity.class, intent).setup().get();
        GridView grid = menu.findViewById(R.id.grid);
        // Each grid item is the question number followed by its state, so question 1 is unanswered
        // and question 2 answered.
        assertEquals("1 未答", grid.getAdapter().getItem(0));
        assertEquals("2 已答", grid.getAdapter().getItem(1));
        // One cell per question.
        assertEquals(5, grid.getAdapter().getCount());
    }

    @Test
    public void aConfirmedSubmitSendsEveryRowThenClearsThemAndCloses() throws Exception {
        openLoadedPaper();
        tap(page(0), 1);
        // The back key is intercepted: onKeyDown returns false and the submit confirmation appears
        // instead of the screen closing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The negative button cancels, and all five rows stay stored.
        confirmDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The back image leads to the same confirmation.
        activity.findViewById(R.id.img_back).performClick();
        confirmDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(5, stored().size());

        page(4).findViewById(R.id.txt_submit).performClick();
        // Confirming sends the paper; the wait covers the network round trip.
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> activity.isFinishing());
        assertEquals("试卷提交成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps what it received under user id, then paper code.
        JsonArray sent = backend.data().getAsJsonObject("answers").getAsJsonObject("1").getAsJsonArray("P001");
        assertEquals(5, sent.size());
        // "B" comes from tapping option index 1 on the first question.
        assertEquals("B", sent.get(0).getAsJsonObject().get("answer").getAsString());
        // After a successful send the local rows are cleared.
        assertEquals(0, stored().size());
        assertEquals(7, notices.get(notices.size() - 1).type);
    }

    @Test
    public void aFailedSubmitKeepsTheAnswers() throws Exception {
        openLoadedPaper();
        tap(page(0), 1);
        // With the backend stopped, the submit request fails.
        backend.stop();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Any toast means the failure has been reported.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        // The screen stays open and the stored answer is kept for a later try.
        assertEquals("q1=B", stored().get(0));
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsSubmitted() throws Exception {
        openLoadedPaper();
        // Thirty minutes uses up the whole countdown. No dialog is clicked here, so reaching zero
        // submits the paper by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Await.until(() -> activity.isFinishing());
        // All five rows are sent, including unanswered ones.
        assertEquals(5, backend.data().getAsJsonObject("answers").getAsJsonObject("1").getAsJsonArray("P001").size());
    }
}
