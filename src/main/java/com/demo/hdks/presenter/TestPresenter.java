/*
 * Loads an online test and uploads its answers, reporting to the view under "test" and "answer".
 * lineTest builds its RequestObject from a model id, a code and the current user id and passes it
 * through CommonUtil.getRequest, while updateAnswer sends the caller's RequestObject as it is.
 * Replies are dropped when mvpView is null.
 */
package com.demo.hdks.presenter;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BasePresenter;
import com.demo.hdks.entity.OnlineTestObject;
import com.demo.hdks.entity.RequestObject;
import com.demo.hdks.rx.AppClient;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;

public class TestPresenter extends BasePresenter<ILoadView> {
    public TestPresenter(ILoadView view) {
        super(view);
    }

    public void lineTest(String modelId,String code) {
        RequestObject requestObject = new RequestObject();
        requestObject.setModelid(modelId);
        requestObject.setCode(code);
        requestObject.setUserid(BaseApplication.getInstance().getCurrentUserId());
        addSubscription(AppClient.getApiService().lineTest(CommonUtil.getRequest(requestObject)), new ObserverCallBack<OnlineTestObject>() {
            @Override
            protected void onSuccess(OnlineTestObject result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "test");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "test");
                }
            }
        });
    }

    /**
     * 上传答案
     */
    public void updateAnswer(RequestObject requestObject) {

        // The caller must fill requestObject completely, including any user id, since nothing is
        // added to it or wrapped here.
        addSubscription(AppClient.getApiService().updateAnswer(requestObject), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    // Success sends an empty string, so only the tag tells the view that the
                    // upload worked.
                    mvpView.loadData("", "answer");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "answer");
                }
            }
        });
    }
}
