/*
 * Runs a timed online exam: it reads the paper's modelid, code and title from the launch extras,
 * asks TestPresenter for the paper, and shows each question as a ViewPager page. When the paper
 * arrives in loadData, each question is written as a row to a local SQLite table and a countdown
 * starts from the paper's duration. Answers are submitted from the confirm dialog (back key, back
 * button, adapter callback) or automatically when the countdown ends, and both paths send the
 * table's rows through updateAnswer. A successful "answer" result clears the table, closes the
 * screen and posts an UPDATE_ANSWER notice.
 */
package com.demo.hdks.ui.activity;

import android.annotation.SuppressLint;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BaseMvpActivity;
import com.demo.hdks.entity.OnlineTestObject;
import com.demo.hdks.entity.RequestObject;
import com.demo.hdks.entity.TestSubjectObject;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.presenter.TestPresenter;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.sql.SQLiteUtils;
import com.demo.hdks.ui.activity.test.TestMenuActivity;
import com.demo.hdks.ui.adapter.OnlineTestAdapter;
import com.demo.hdks.ui.view.ChooselDialog;
import com.demo.hdks.ui.view.ConfirmCancelDialog;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.utils.DateUtil;
import com.demo.hdks.utils.GsonTools;
import com.demo.hdks.view.ILoadView;

import java.util.ArrayList;

public class OnlineTestActivity extends BaseMvpActivity<TestPresenter> implements ILoadView {

    @BindView(R.id.txt_time)
    TextView timeTxt;

    @BindView(R.id.view_pager)
    ViewPager pagerView;

    @BindView(R.id.txt_title)
    TextView titleTxt;

    @BindView(R.id.txt_number)
    TextView numberTxt;


    /**
     * Created once and attached in processLogic; its question list is only filled when the "test"
     * result arrives.
     */
    private OnlineTestAdapter adapter = new OnlineTestAdapter();


    /**
     * Filled from the launch extras; modelid and code pick the paper to load, and code is also
     * sent with the answers.
     */
    private String modelid,code,title;
    /**
     * Questions in page order, built by loadData from the paper's nine question groups; null until
     * the paper has loaded.
     */
    private ArrayList<TestSubjectObject> data;

    private String duration="1";
    /**
     * Local table with one answer row per question; created in processLogic and read on every
     * submission.
     */
    private SQLiteUtils utils;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_online_test);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        titleTxt.setText(title);
        pagerView.setAdapter(adapter);
        pagerView.setCurrentItem(0);
        utils = new SQLiteUtils(this);
        // Removes rows left from an earlier exam so only this paper's questions are submitted.
        if (utils.queryAllData().size() > 0) utils.delete();

        // The result comes back through loadData or loadFail with type "test".
        mvpPresenter.lineTest(modelid, code);

        showLoading();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("modelid")) {
            modelid = extras.getString("modelid");
        }
        if (extras.containsKey("code")) {
            code = extras.getString("code");
        }
        if (extras.containsKey("title")) {
            title = extras.getString("title");
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter: the third page of 12 questions gives "3/12".
                numberTxt.setText((position + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Any adapter callback, whatever object and type it carries, opens the submit
        // confirmation.
        adapter.setOnItemListener(new IRecyclerViewClickListener() {
            @Override
            public void onClickListener(Object object, String type) {
                submitAnswer();
            }
        });
    }

    /**
     * Asks "是否交卷？" first; only the confirm callback reads the table and sends it, so cancelling
     * leaves the exam running. The callback body matches onFinish in startTimer, so a change to
     * the request fields belongs in both places.
     */
    private void submitAnswer() {
        new ConfirmCancelDialog(OnlineTestActivity.this, "是否交卷？", new IRecyclerViewClickListener() {
            @Override
            public void onClickListener(Object object, String type) {
                ArrayList list = utils.queryAllData();
                RequestObject request = new RequestObject();
                request.setUserid(BaseApplication.getInstance().getCurrentUserId());
                request.setCode(code);
                request.setAnswerList(list);
                mvpPresenter.updateAnswer(CommonUtil.getRequest(request));

                showDialogLoading();
                Log.i("data",    "check          " + GsonTools.createGsonString(list) + "\n" + list.size());
            }
        });
    }

    @Override
    public void loadData(Object object, String type) {
        if (type.equals("answer")) {
            showDialogDismiss();
            CommonUtil.toast("试卷提交成功");
            // Rows are deleted before finish so the next exam starts from an empty table.
            utils.delete();
            finish();
            post(new Notice(NoticeCode.UPDATE_ANSWER));
        } else if (type.equals("test")) {
            hideLoading();
            OnlineTestObject testObject = (OnlineTestObject) object;
            Log.i("data",     "d        " + duration);
            // The timer starts before the empty-paper check, so for an empty paper it runs until
            // onDestroy cancels it.
            startTimer(testObject.getDuration());
            data = new ArrayList<>();
            // Groups are appended in this fixed order (single choice, multiple choice, image
            // identification, judgement, completion, drawing, calculation, short answer,
            // discussion), which sets the page order.
            if (testObject.getQuestionsingle().size() > 0) {
                data.addAll(testObject.getQuestionsingle());
            }
            if (testObject.getQuestionmultiple().size() > 0) {
                data.addAll(testObject.getQuestionmultiple());
            }
            if (testObject.getQuestionidentifyimages().size() > 0) {     //组图识别
                data.addAll(testObject.getQuestionidentifyimages());
            }
            if (testObject.getQuestionjudge().size() > 0) {
                data.addAll(testObject.getQuestionjudge());
            }
            if (testObject.getQuestioncompletion().size() > 0) {
                data.addAll(testObject.getQuestioncompletion());
            }
            if (testObject.getQuestiondrawing().size() > 0) {
                data.addAll(testObject.getQuestiondrawing());
            }
            if (testObject.getQuestioncalculation().size() > 0) {
                data.addAll(testObject.getQuestioncalculation());
            }
            if (testObject.getQuestionshortanswer().size() > 0) {
                data.addAll(testObject.getQuestionshortanswer());
            }
            if (testObject.getQuestiondiscuss().size() > 0) {
                data.addAll(testObject.getQuestiondiscuss());
            }
            numberTxt.setText("1/" + data.size());
            adapter.setTextSize(1);
            // An empty paper shows a toast and closes the screen before any row is stored.
            if (data.size() == 0) {
                CommonUtil.toast("该考试暂未更新考试题目,无法参与考试");
                finish();
                return;
            }
            adapter.setData(data);

            // One row per question in page order, holding an empty answer plus the question's id,
            // type and score, so every question is present in the submitted list.
            for (int i = 0; i < data.size(); i++) {
                TestSubjectObject subject = data.get(i);
                utils.add("", subject.getId(), subject.getType(), subject.getScore());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * Example: a duration of "90" gives 90 * 60 * 1000 = 5,400,000 ms with a tick every 1000 ms; a
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private void startTimer(String durations) {
        /**
         *   millisInFuture：从开始到结束总的计时时长，
         *   countDownInterval：每隔多久收到一次回调（这里每秒一次）
         */

        timer = new CountDownTimer(Integer.parseInt(durations) * 60 * 1000
                 /** 时长以分钟为单位，这里换算为毫秒*/
                , 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("time", "i        " + millisUntilFinished + "\nj     " + DateUtil.getTime(millisUntilFinished));
                // Each tick shows the remaining milliseconds as formatted by DateUtil.getTime.
                timeTxt.setText(DateUtil.getTime(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                ArrayList list = utils.queryAllData();
                RequestObject request = new RequestObject();
                request.setUserid(BaseApplication.getInstance().getCurrentUserId());
                request.setCode(code);
                request.setAnswerList(list);
                mvpPresenter.updateAnswer(CommonUtil.getRequest(request));

                showDialogLoading();
                Log.i("data",    "check          " + GsonTools.createGsonString(list) + "\n" + list.size());
            }

        };
        timer.start();
    }

    @Override
    public void loadFail(String hint, String type) {
        if (type.equals("test")) {
            showError(hint, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.lineTest(modelid, code);
                    showLoading();
                }
            });
        } else {
            CommonUtil.toast(hint);
            showDialogDismiss();
        }
    }

    @OnClick({R.id.img_back, R.id.img_menu, R.id.img_font_size})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                submitAnswer();
                break;
            case R.id.img_menu:
                readyGo(TestMenuActivity.class);
                break;
            case R.id.img_font_size:
                final ArrayList<String> dataList = new ArrayList<>();
                dataList.add("大");
                dataList.add("中");
                dataList.add("小");
                new ChooselDialog(OnlineTestActivity.this, dataList, new IRecyclerViewClickListener() {
                    @Override
                    public void onClickListener(Object object, String type) {
                        // The dialog's choice is cast to int and passed to the adapter;
                        // notifyDataSetChanged redraws the pages at the new size.
                        adapter.setTextSize((int) object);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the submit confirmation, and super is not called for it, so the key
        // alone does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            submitAnswer();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error views from showLoading and showError are placed over the pager.
        return pagerView;
    }

    @Override
    protected TestPresenter createPresenter() {
        return new TestPresenter(this);
    }


    @SuppressLint("NewApi")
    private void openLock() {
        try {

            DevicePolicyManager policyManager = (DevicePolicyManager) this.getSystemService(Context.DEVICE_POLICY_SERVICE);

            ComponentName adminReceiver = new ComponentName(this.getApplication(), DeviceAdminReceiver.class);

            boolean admin = policyManager.isAdminActive(adminReceiver);
            if (admin) {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
                startActivityForResult(intent, 0);
            }

            if (policyManager.isDeviceOwnerApp(getPackageName())) {
                policyManager.setLockTaskPackages(adminReceiver, new String[]{getPackageName()});
            }
            startLockTask();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onResume() {
        super.onResume();
    }
}
