package com.demo.hdks.presenter;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BasePresenter;
import com.demo.hdks.entity.ClassIntroObject;
import com.demo.hdks.entity.RequestObject;
import com.demo.hdks.rx.AppClient;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;

/**
 * 课程介绍
 */
public class ClassIntroPresenter extends BasePresenter<ILoadView> {

    public ClassIntroPresenter(ILoadView view) {
        super(view);
    }

    /**
     * Loads the introduction of course id for the current user and hands it to the view with an
     * empty tag. Each callback checks mvpView first, so a reply that arrives while mvpView is null
     * is dropped.
     */
    public void classIntro(String id) {
        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        requestObject.setUserid(BaseApplication.getInstance().getCurrentUserId());
        addSubscription(AppClient.getApiService().classIntro(CommonUtil.getRequest(requestObject)), new ObserverCallBack<ClassIntroObject>() {
            @Override
            protected void onSuccess(ClassIntroObject result) {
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
}
