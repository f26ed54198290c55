/*
 * Drives a course being studied: its introduction, its paged comment list, its catalogue,
 * collecting, commenting and reporting video progress. Each method builds a RequestObject, sends
 * it and passes the reply to the view with a tag that tells the calls apart; classEvaluate and
 * classCatalogue both use the empty tag. Comment pages build up in evaluateObjects and the page
 * field, so classEvaluate(id) starts a list that moreClassEvaluate(id) then extends. Every
 * callback skips the view when mvpView is null.
 */
package com.demo.hdks.presenter;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BasePresenter;
import com.demo.hdks.entity.CatalogueMuneObject;
import com.demo.hdks.entity.ClassEvaluateObject;
import com.demo.hdks.entity.ClassIntroObject;
import com.demo.hdks.entity.EvaluateObject;
import com.demo.hdks.entity.RequestObject;
import com.demo.hdks.rx.AppClient;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;

import java.util.ArrayList;

/**
 * 学习中的课程相关
 */
public class LearnPresenter extends BasePresenter<ILoadView> {
    //评论列表
    private ArrayList<EvaluateObject> evaluateObjects = new ArrayList<>();
    /**
     * Page size sent with every comment request, as the string "10".
     */
    private int PAGESIZE = 10;

    public LearnPresenter(ILoadView view) {
        super(view);
    }

    /**
     * 课程介绍
     */
    public void classIntro(String id) {
        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        requestObject.setUserid(BaseApplication.getInstance().getCurrentUserId());
        addSubscription(AppClient.getApiService().classIntro(CommonUtil.getRequest(requestObject)), new ObserverCallBack<ClassIntroObject>() {
            @Override
            protected void onSuccess(ClassIntroObject result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "intro");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "intro");
                }
            }
        });
    }

    /**
     * Last comment page requested; it is 0 until classEvaluate(id) or moreClassEvaluate(id) runs,
     * and it moves forward before the request is sent, whatever the reply.
     */
    private int page = 0;

    /**
     * 获取课程评论列表
     */
    public void classEvaluate(String id) {
        // Setting the field back to 1 makes the reply clear the earlier pages, so a refresh starts
        // a fresh list.
        page = 1;
        classEvaluate(page, id);
    }

    /**
     * The page parameter hides the field of the same name; the callback reads this parameter, so a
     * reply clears the list only when it was for page 1, even if the field has changed since.
     */
    public void classEvaluate(final int page, String id) {

        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        requestObject.setUserid(BaseApplication.getInstance().getCurrentUserId());
        requestObject.setPage(page + "");
        requestObject.setPagesize(PAGESIZE + "");
        addSubscription(AppClient.getApiService().classEvaluate(CommonUtil.getRequest(requestObject)), new ObserverCallBack<ClassEvaluateObject>() {
            @Override
            protected void onSuccess(ClassEvaluateObject result) {
                // E.g. page 1 with 10 comments leaves 10 entries; page 2 with 4 more makes 14.
                if (page == 1) {
                    evaluateObjects.clear();
                }
                evaluateObjects.addAll(result.getCms());
                // The reply then carries the whole accumulated list, not just its own page, and it
                // is the same list object this presenter keeps adding to. The list is updated even
                // when mvpView is null.
                result.setCms(evaluateObjects);
                if (mvpView != null) {
                    mvpView.loadData(result, "");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "");
                }
            }
        });
    }

    /**
     * Moves to the next page. Starting from 1, the following requests send page 2, then 3.
     */
    public void moreClassEvaluate(String id) {
        // If called before classEvaluate(id), page goes from 0 to 1, so that reply also clears the
        // list.
        page++;
        classEvaluate(page, id);
    }


    /**
     * 课程目录
     */
    public void classCatalogue(String id) {
        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        requestObject.setUserid(BaseApplication.getInstance().getCurrentUserId());
        // The catalogue reply is a list passed on as is, under the same empty tag as the comment
        // list.
        addSubscription(AppClient.getApiService().classCatalogue(CommonUtil.getRequest(requestObject)), new ObserverCallBack<ArrayList<CatalogueMuneObject>>() {
            @Override
            protected void onSuccess(ArrayList<CatalogueMuneObject> result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "");
                }
            }
        });
    }

    /**
     * 取消收藏课程
     */
    public void cancelCollect(String id) {

        RequestObject requestObject = new RequestObject();
        // Collect calls name the course courseid and the user accountid, not id and userid as the
        // loading calls do.
        requestObject.setCourseid(id);
        requestObject.setAccountid(BaseApplication.getInstance().getCurrentUserId());
        addSubscription(AppClient.getApiService().cancelCollect(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    // Success sends an empty string rather than the reply, so the view learns only
                    // that the call worked.
                    mvpView.loadData("", "cancel");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "cancel");
                }
            }
        });
    }


    /**
     * 收藏课程
     */
    public void addCollect(String id, final String type) {

        RequestObject requestObject = new RequestObject();
        requestObject.setCourseid(id);
        requestObject.setAccountid(BaseApplication.getInstance().getCurrentUserId());
        addSubscription(AppClient.getApiService().addCollect(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    // The tag comes from the caller, so the view gets both success and failure
                    // under whatever tag it asked for.
                    mvpView.loadData("", type);
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, type);
                }
            }
        });
    }

    /**
     * 评论课程
     */
    public void addEvaluate(String id, float score, String comment) {

        RequestObject requestObject = new RequestObject();
        requestObject.setCourseid(id);
        requestObject.setAccountid(BaseApplication.getInstance().getCurrentUserId());
        requestObject.setContent(comment);
        // The score is sent as Java prints a float, e.g. 4.5f becomes "4.5" and 4f becomes "4.0".
        requestObject.setStar(score + "");
        addSubscription(AppClient.getApiService().addEvaluate(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    mvpView.loadData("", "add");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "add");
                }
            }
        });
    }

    /**
     * 修改观看视频时间
     */
    public void updateVideo(String couremenuId, String courseId, long moveProgress, long totalTime) {

        RequestObject requestObject = new RequestObject();
        requestObject.setCourseid(courseId);
        requestObject.setAccountid(BaseApplication.getInstance().getCurrentUserId());
        requestObject.setCouremenuid(couremenuId);
        // Both durations are sent as decimal strings of the longs given, totalTime as
        // totalduration and moveProgress as viewduration, e.g. 120000 and 30000 become "120000"
        // and "30000"; no unit conversion is done here.
        requestObject.setTotalduration(totalTime + "");
        requestObject.setViewduration(moveProgress + "");
        addSubscription(AppClient.getApiService().updateVideo(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    mvpView.loadData("", "update");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "update");
                }
            }
        });
    }
}
