/*
 * Exercises the course screen and its parts under Robolectric against a local backend whose stored
 * data the tests read and change. Before each test a fresh backend starts, every RxBus notice is
 * recorded and the user id is set. Each test then opens the course activity, hosts a catalogue or
 * comment fragment in a bare activity, or calls a presenter directly, and helpers wait on the main
 * looper until network results arrive. After each test the looper is drained, every opened screen
 * is destroyed, the bus subscription is disposed and the backend is stopped, in that order.
 */
package com.demo.hdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.entity.CatalogueIntroObject;
import com.demo.hdks.entity.ClassIntroObject;
import com.demo.hdks.presenter.ClassIntroPresenter;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.rx.RxBus;
import com.demo.hdks.ui.activity.ImitateTestActivity;
import com.demo.hdks.ui.activity.OnlineLearnActivity;
import com.demo.hdks.ui.fragment.CatalogueFragment;
import com.demo.hdks.ui.fragment.EvaluateFragment;
import com.demo.hdks.ui.view.StarView;
import com.demo.hdks.view.ILoadView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    private BackendServer backend;
    /**
     * Every notice seen on the bus, in arrival order; tests clear it to look only at what a later
     * step causes.
     */
    private final List<Notice> notices = new ArrayList<>();
    private Disposable bus;
    /** Screens a test opened; closed after it, so that none of them hears the next test's notices. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Subscribing before any screen opens means notices posted while a screen is created are
        // recorded too.
        bus = RxBus.toObservable().subscribe(notices::add);
        // The watch-history checks below read the entry for user "1"; tests that need another user
        // switch before opening a screen.
        BaseApplication.getInstance().setUserId("1");
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs first, so queued callbacks finish before their screens are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        bus.dispose();
        backend.stop();
    }

    /**
     * Returns only after the video view has a URI, which the tests take as the sign that the
     * course has loaded and a section is playing.
     */
    private ActivityController<OnlineLearnActivity> openCourse(String menuid) throws Exception {
        ActivityController<OnlineLearnActivity> controller = Robolectric.buildActivity(OnlineLearnActivity.class,
                new Intent().putExtra("menuid", menuid)).setup();
        opened.add(controller);
        Await.until(() -> shadowOf(video(controller.get())).getVideoURIString());
        return controller;
    }

    private static VideoView video(FragmentActivity activity) {
        return activity.findViewById(R.id.view_video);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached support fragment of the given type, and fails the test when none
     * is attached.
     */
    private static <F extends Fragment> F part(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static ExpandableListView catalogue(FragmentActivity activity) {
        return part(activity, CatalogueFragment.class).getView().findViewById(R.id.list);
    }

    private static CatalogueIntroObject section(ExpandableListView list, int group, int child) {
        return (CatalogueIntroObject) list.getExpandableListAdapter().getChild(group, child);
    }

    /**
     * Adds the fragment to a bare FragmentActivity with commitNow, so its view exists when this
     * returns; the host is tracked for tearDown.
     */
    private <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Takes alternating keys and values, so args("id", "15") puts id=15; an odd number of
     * arguments throws on the missing value.
     */
    private static Bundle args(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    @Test
    public void theCourseShowsItsPartsAndPlaysTheLastViewedSectionFromItsTime() throws Exception {
        OnlineLearnActivity activity = openCourse("12").get();
        assertEquals("安全生产基础", text(activity.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("收藏", text(activity.getWindow().getDecorView(), R.id.txt_collect));
        View intro = activity.findViewById(R.id.layout);
        assertEquals("安全生产基础", text(intro, R.id.txt_class_name));
        assertEquals("企业员工安全生产入门课程", text(intro, R.id.txt_class));
        assertEquals("王老师", text(intro, R.id.txt_teacher_name));
        assertEquals("从事安全培训十年，主讲安全生产法规", text(intro, R.id.txt_teacher));

        assertEquals("http://backend.example/video/1212.mp4", shadowOf(video(activity)).getVideoURIString());
        // Playback resumes at the last viewed position; the history counts seconds, as the next
        // test's 200000 ms seek turning into a stored 200 shows.
        assertEquals(120000, video(activity).getCurrentPosition());
        ExpandableListView list = catalogue(activity);
        // Both chapters are expanded, the first section of the first chapter shows as finished,
        // and the second section, the one playing, is drawn in blue.
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        TextView done = (TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.txt_rate);
        assertEquals("已完成", done.getText().toString());
        TextView selected = (TextView) list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.txt_title);
        assertEquals(activity.getResources().getColor(R.color.blue), selected.getCurrentTextColor());
        assertEquals("30%", section(list, 0, 1).getPercent());
    }

    @Test
    public void choosingAnotherSectionSendsTheWatchedTimeAndReloadsThePercentages() throws Exception {
        OnlineLearnActivity activity = openCourse("12").get();
        video(activity).seekTo(200000);
        notices.clear();
        ExpandableListView list = catalogue(activity);
        // With both groups expanded, the flat positions are 0 for chapter 0, 1 and 2 for its
        // sections, 3 for chapter 1 and 4 for its first section, so this clicks group 1, child 0;
        // the last check confirms that child as selected.
        list.performItemClick(null, 4, 0);

        // Notice type 3 comes first and carries 1212, the section being left, and type 2 follows
        // it.
        assertEquals(3, notices.get(0).type);
        assertEquals("1212", ((CatalogueIntroObject) notices.get(0).object).getId());
        assertEquals(2, notices.get(1).type);
        assertEquals("http://backend.example/video/1221.mp4", shadowOf(video(activity)).getVideoURIString());
        // The percentages are reloaded from the backend, and the stored time is 200, the 200000 ms
        // seek counted in seconds.
        Await.until(() -> "50%".equals(section(catalogue(activity), 0, 1).getPercent()));
        assertEquals(200, backend.data().getAsJsonObject("history").getAsJsonObject("1").get("1212").getAsInt());
        TextView selected = (TextView) list.getExpandableListAdapter().getChildView(1, 0, false, null, list).findViewById(R.id.txt_title);
        assertEquals(activity.getResources().getColor(R.color.blue), selected.getCurrentTextColor());
    }

    @Test
    public void closingSendsTheWatchedTimeThenTellsTheWebShell() throws Exception {
        ActivityController<OnlineLearnActivity> controller = openCourse("12");
        video(controller.get()).seekTo(400000);
        // Back sends the watched time before the activity finishes; the wait ends only once
        // isFinishing() turns true.
        controller.get().onBackPressed();
        Await.until(() -> controller.get().isFinishing());
        assertEquals(400, backend.data().getAsJsonObject("history").getAsJsonObject("1").get("1212").getAsInt());
        // Destroyed here rather than in tearDown, so the notice sent on destroy, type 8, can be
        // checked as the last one.
        opened.remove(controller);
        controller.destroy();
        assertEquals(8, notices.get(notices.size() - 1).type);
    }

    @Test
    public void theCollectControlCollectsAndUncollectsTheOpenCourseForTheUser() throws Exception {
        // User "2" keeps this test's collect list apart from the data the other tests check.
        BaseApplication.getInstance().setUserId("2");
        OnlineLearnActivity activity = openCourse("15").get();
        TextView collect = activity.findViewById(R.id.txt_collect);
        collect.performClick();
        // Each click toggles the collect state on the backend; the text changes only when the
        // reply arrives, which is why each click is followed by a wait.
        Await.until(() -> collect.getText().toString().equals("已收藏"));
        assertEquals("[\"15\"]", backend.data().getAsJsonObject("collects").getAsJsonArray("2").toString());
        collect.performClick();
        Await.until(() -> collect.getText().toString().equals("收藏"));
        assertEquals(0, backend.data().getAsJsonObject("collects").getAsJsonArray("2").size());
    }

    @Test
    public void theSectionTestLoadsTheExamPageForTheSectionAndClosesFromThePage() throws Exception {
        // Token and random key are set so that the exam URL's session parameters can be checked.
        BaseApplication.getInstance().setToken("t1");
        BaseApplication.getInstance().setRandomkey("r1");
        OnlineLearnActivity course = openCourse("12").get();
        course.findViewById(R.id.txt_test).performClick();
        Intent intent = shadowOf(course).getNextStartedActivity();
        assertEquals(ImitateTestActivity.class.getName(), intent.getComponent().getClassName());

        ImitateTestActivity test = Robolectric.buildActivity(ImitateTestActivity.class, intent).setup().get();
        BridgeWebView webView = test.findViewById(R.id.webview);
        // The exam URL carries the chapter and section ids, the URL-encoded chapter name, the user
        // id, token, random key and menu id.
        assertEquals("http://backend.example/static/index.html#/exam/studyExam?chapterid=121&sectionid=1212"
                + "&chapterName=1.2%20%E5%B2%97%E4%BD%8D%E8%81%8C%E8%B4%A3"
                + "&userid=1&token=t1&randomKey=r1&menuid=12", shadowOf(webView).getLastLoadedUrl());
        ((BridgeWebView.PageBridge) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_OBJECT)).callHandler("jsBackToVideoPage", "", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
    }

    @Test
    public void theCatalogueFirstSelectsTheLastViewedChapterOrElseTheFirst() throws Exception {
        // accountid names the last viewed chapter: with "122" the first notice, of type 6, selects
        // chapter 122 and its video; with an empty value the first chapter, 121, is selected.
        host(new CatalogueFragment(), args("menuid", "12", "accountid", "122"));
        CatalogueIntroObject chapter = (CatalogueIntroObject) Await.until(() -> notices.isEmpty() ? null : notices.get(0)).object;
        assertEquals(6, notices.get(0).type);
        assertEquals("122", chapter.getPid());
        assertEquals("http://backend.example/video/122.mp4", chapter.getMainfileurl());

        notices.clear();
        host(new CatalogueFragment(), args("menuid", "12", "accountid", ""));
        assertEquals("121", ((CatalogueIntroObject) Await.until(() -> notices.isEmpty() ? null : notices.get(0)).object).getPid());
    }

    @Test
    public void aCatalogueWithNoChaptersYetSelectsOnTheFirstLoadThatHasSome() throws Exception {
        JsonObject courses = backend.data().getAsJsonObject("courses");
        // Course 16 is a copy of course 15 with no chapters, so its first load selects nothing and
        // sends no notice.
        JsonObject course = courses.getAsJsonObject("15").deepCopy();
        course.add("chapters", new JsonArray());
        courses.add("16", course);
        CatalogueFragment fragment = host(new CatalogueFragment(), args("menuid", "16", "accountid", ""));
        // Child 1 of the fragment's root is its loading or error state view; the load counts as
        // done once that view is no longer VISIBLE.
        View state = ((android.view.ViewGroup) fragment.getView()).getChildAt(1);
        Await.until(() -> state.getVisibility() != View.VISIBLE);
        assertTrue(notices.isEmpty());

        course.add("chapters", courses.getAsJsonObject("12").get("chapters"));
        // Once chapters exist, a PERCENT notice makes the fragment reload, and this time it
        // selects the first chapter, 121.
        RxBus.post(new Notice(NoticeCode.PERCENT));
        notices.clear();
        assertEquals("121", ((CatalogueIntroObject) Await.until(() -> notices.isEmpty() ? null : notices.get(0)).object).getPid());
    }

    @Test
    public void aFailedCatalogueShowsTheErrorAndRetries() throws Exception {
        // No course 99 exists, so the state view shows the error text. A tap shows the loading
        // text at once, and the same error comes back after the retry.
        CatalogueFragment fragment = host(new CatalogueFragment(), args("menuid", "99", "accountid", ""));
        View root = fragment.getView();
        TextView state = (TextView) ((android.view.ViewGroup) root).getChildAt(1);
        Await.until(() -> state.getText().toString().equals("课程不存在，点击重试"));
        state.performClick();
        assertEquals("加载中...", state.getText().toString());
        Await.until(() -> state.getText().toString().equals("课程不存在，点击重试"));
    }

    private static RecyclerView.Adapter<?> comments(EvaluateFragment fragment) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.list)).getAdapter();
    }

    @Test
    public void commentsLoadWithTheHeaderAndAPullUpLoadsTheNextPage() throws Exception {
        JsonArray stored = backend.data().getAsJsonObject("courses").getAsJsonObject("15").getAsJsonArray("comments");
        // Twelve comments are added to course 15, and the header's count of 12 shows they are its
        // only ones. The first load shows the header plus ten rows, 11 items; the next page brings
        // the total to 13.
        for (int i = 1; i <= 12; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("content", "评论" + i);
            comment.addProperty("star", "3");
            stored.add(comment);
        }
        EvaluateFragment fragment = host(new EvaluateFragment(), args("id", "15"));
        Await.until(() -> comments(fragment).getItemCount() == 11);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Measuring and laying out the list by hand makes it create its rows now, so getChildAt
        // can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        assertEquals("共12条评价", text(list.getChildAt(0), R.id.txt_count));
        // The last comment added is the one listed first, right after the header.
        assertEquals("评论12", text(list.getChildAt(1), R.id.txt_content));

        View layout = fragment.getView();
        long now = SystemClock.uptimeMillis();
        // A drag from y 400 up to y 100 on the refresh layout is a pull-up, which requests the
        // next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        Await.until(() -> comments(fragment).getItemCount() == 13);
    }

    @Test
    public void aNewCommentIsSentAndTheListReloads() throws Exception {
        EvaluateFragment fragment = host(new EvaluateFragment(), args("id", "12"));
        // Course 12 starts with two comments, so the list holds the header plus two rows.
        Await.until(() -> comments(fragment).getItemCount() == 3);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.txt_evaluate).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with no text shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.txt_submit).performClick();
        assertEquals("评价内容不能为空，请填写", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((StarView) dialog.findViewById(R.id.view_star)).setRating(4);
        assertEquals("挺满意的，可以收藏", text(dialog.getWindow().getDecorView(), R.id.txt_evaluate));
        ((EditText) dialog.findViewById(R.id.edt_evaluate)).setText("很实用");
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());

        Await.until(() -> comments(fragment).getItemCount() == 4);
        // On the backend the new comment is appended third; the star is sent as the float 4,
        // written "4.0", and the author name is filled in for user "1".
        JsonObject added = backend.data().getAsJsonObject("courses").getAsJsonObject("12").getAsJsonArray("comments").get(2).getAsJsonObject();
        assertEquals("很实用", added.get("content").getAsString());
        assertEquals("4.0", added.get("star").getAsString());
        assertEquals("张三", added.get("name").getAsString());
    }

    @Test
    public void classIntroPresenterHandsTheCourseToItsView() throws Exception {
        BaseApplication.getInstance().setUserId("2");
        Object[] reply = new Object[1];
        // Calls the presenter with no screen: the stub stores whatever either callback delivers,
        // and the wait ends on the first non-null reply.
        new ClassIntroPresenter(new ILoadView() {
            @Override
            public void loadFail(String json, String msg) {
                reply[0] = json;
            }

            @Override
            public void loadData(Object json, String msg) {
                reply[0] = json;
            }
        }).classIntro("15");
        ClassIntroObject intro = (ClassIntroObject) Await.until(() -> reply[0]);
        assertEquals("消防知识", intro.getIntroduce().getName());
        // For user "2", course 15 is not in the collect list.
        assertFalse(intro.getIntroduce().isCollect());
    }
}
