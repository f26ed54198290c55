/*
 * The menuid extra drives a classIntro request, whose reply sets the title, the collect label and
 * the three pages. Sections arrive as bus notices: FIRST_VIDEO or VIDEO starts playback at the
 * stored offset, and UPDATE_VIDEO sends the progress of the section it carries. Pressing back
 * while a section plays sets closing and sends progress first; the reply or its failure then
 * finishes the screen. onDestroy announces LEARN_FINISH.
 */
package com.demo.hdks.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseMvpActivity;
import com.demo.hdks.entity.CatalogueIntroObject;
import com.demo.hdks.entity.ClassInfoObject;
import com.demo.hdks.entity.ClassIntroObject;
import com.demo.hdks.presenter.LearnPresenter;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.ui.fragment.CatalogueFragment;
import com.demo.hdks.ui.fragment.ClassIntroFragment;
import com.demo.hdks.ui.fragment.EvaluateFragment;
import com.demo.hdks.ui.view.TopNavigationView;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;

/*
 * 课程学习: the course's video with its intro, catalogue and comments; the watched time of a
 * section goes to the server when another is chosen and when the screen closes.
 */
public class OnlineLearnActivity extends BaseMvpActivity<LearnPresenter> implements ILoadView {

    @BindView(R.id.view_navigation)
    TopNavigationView navigationView;

    @BindView(R.id.view_video)
    VideoView videoView;

    @BindView(R.id.txt_collect)
    TextView collectTxt;

    @BindView(R.id.view_pager)
    ViewPager pagerView;

    /**
     * Course id from the extras. It is used for the intro request, the catalogue and comment
     * pages, progress updates and the test screen.
     */
    private String menuid;
    /**
     * Null until the intro reply arrives.
     */
    private ClassInfoObject introduce;
    /**
     * The section playing; its watched time is sent before the screen closes.
     */
    private CatalogueIntroObject current;
    /**
     * Set by the first back press while a section is playing. After that, the next update reply or
     * failure finishes the screen, and a second back press leaves at once.
     */
    private boolean closing;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_online_learn);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        menuid = extras.getString("menuid");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        videoView.setMediaController(new MediaController(this));
        // With a limit of 2, all three pages stay created while swiping between them.
        pagerView.setOffscreenPageLimit(2);
        mvpPresenter.classIntro(menuid);
        // The pager stays hidden behind the loading text until loadData or loadFail answers for
        // intro.
        showLoading();
    }

    @Override
    protected void setListener() {
        super.setListener();
        navigationView.getBackImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so progress is sent just as for the
                // system back key.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.txt_collect, R.id.txt_test})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_collect:
                // Clicks before the intro has loaded are ignored.
                if (introduce == null) {
                    return;
                }
                // The request follows the current flag. The label flips only when the reply comes
                // back tagged collect or cancel.
                if (introduce.isCollect()) {
                    mvpPresenter.cancelCollect(introduce.getId());
                } else {
                    mvpPresenter.addCollect(introduce.getId(), "collect");
                }
                break;
            case R.id.txt_test:
                // The test needs a chosen section, so the button does nothing until a video notice
                // sets current.
                if (current == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", current);
                bundle.putString("menuid", menuid);
                readyGo(ImitateTestActivity.class, bundle);
                break;
        }
    }

    @Override
    public void loadData(Object data, String tag) {
        switch (tag) {
            case "intro":
                hideLoading();
                ClassIntroObject intro = (ClassIntroObject) data;
                introduce = intro.getIntroduce();
                navigationView.setTitle(introduce.getName());
                showCollect();
                // A missing courseR passes an empty string to the catalogue instead of calling a
                // method on null.
                setPages(intro.getCourseR() == null ? "" : intro.getCourseR().getCouremenuid());
                break;
            case "collect":
                // The flag is changed here from the reply tag, not read again from the server.
                introduce.setCollect(true);
                showCollect();
                break;
            case "cancel":
                introduce.setCollect(false);
                showCollect();
                break;
            case "update":
                post(new Notice(NoticeCode.PERCENT));
                // On a closing screen this update reply is what finishes it, after the notice has
                // been posted.
                if (closing) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void loadFail(String msg, String tag) {
        // Only an intro failure gets the retry state in place of the pager; its retry repeats the
        // request and shows loading again.
        if (tag.equals("intro")) {
            showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.classIntro(menuid);
                    showLoading();
                }
            });
            return;
        }
        // Other failures show a toast. A closing screen still finishes, so a failed progress send
        // does not keep it open.
        CommonUtil.toast(msg);
        if (closing) {
            finish();
        }
    }

    private void showCollect() {
        collectTxt.setText(introduce.isCollect() ? "已收藏" : "收藏");
        // Text and colour both follow isCollect: blue when collected, C3 otherwise.
        collectTxt.setTextColor(getResources().getColor(introduce.isCollect() ? R.color.blue : R.color.C3));
    }

    /**
     * One page each for the intro, the catalogue (which selects lastViewed first) and the comments.
     */
    private void setPages(String lastViewed) {
        Bundle introArgs = new Bundle();
        introArgs.putParcelable("data", introduce);
        Bundle catalogueArgs = new Bundle();
        catalogueArgs.putString("menuid", menuid);
        catalogueArgs.putString("accountid", lastViewed);
        Bundle evaluateArgs = new Bundle();
        evaluateArgs.putString("id", menuid);
        // The fragments are built once per intro reply and held in this array;
        // FragmentPagerAdapter asks getItem only for positions it has not created yet.
        final Fragment[] fragments = {new ClassIntroFragment(), new CatalogueFragment(), new EvaluateFragment()};
        fragments[0].setArguments(introArgs);
        fragments[1].setArguments(catalogueArgs);
        fragments[2].setArguments(evaluateArgs);
        // Titles match the fragments by index, and getCount uses fragments.length, so both arrays
        // must stay the same length.
        final String[] titles = {"简介", "目录", "评价"};
        pagerView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected boolean isBindRxBusHere() {
        return true;
    }

    @Override
    protected void dealRxbus(Notice notice) {
        super.dealRxbus(notice);
        // Both video types are handled alike: the section becomes current and playback starts at
        // its viewduration, given in seconds and multiplied by 1000 for seekTo. Example: "90"
        // seeks to 90000 ms, and an empty value starts at 0.
        if (notice.type == NoticeCode.FIRST_VIDEO || notice.type == NoticeCode.VIDEO) {
            current = (CatalogueIntroObject) notice.object;
            videoView.setVideoURI(Uri.parse(current.getMainfileurl()));
            videoView.seekTo(CommonUtil.isEmpty(current.getViewduration()) ? 0 : Integer.parseInt(current.getViewduration()) * 1000);
            videoView.start();
        } else if (notice.type == NoticeCode.UPDATE_VIDEO && notice.object != null) {
            sendProgress((CatalogueIntroObject) notice.object);
        }
    }

    /**
     * Sends the watched seconds of a section; the reply makes the catalogue reload its percentages.
     */
    private void sendProgress(CatalogueIntroObject section) {
        // VideoView reports milliseconds, and integer division sends whole seconds: a position of
        // 95500 ms goes as 95.
        mvpPresenter.updateVideo(section.getId(), menuid, videoView.getCurrentPosition() / 1000, videoView.getDuration() / 1000);
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing is playing or progress was already sent. Otherwise the first
        // press only starts the update, and its reply finishes the screen.
        if (current == null || closing) {
            super.onBackPressed();
            return;
        }
        closing = true;
        sendProgress(current);
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states replace the pager; the video and collect bar stay visible.
        return pagerView;
    }

    @Override
    protected LearnPresenter createPresenter() {
        return new LearnPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Posted after the base teardown has ended this screen's own subscription, so the notice
        // reaches only other subscribers.
        super.onDestroy();
        post(new Notice(NoticeCode.LEARN_FINISH));
    }
}
