/*
 * Sends push registration changes and an image upload for the current screen, and reports each
 * reply to the view under its own tag. saveJPush and removeJPush put an id (and, for saving, a
 * push id) in a RequestObject that goes through CommonUtil.getRequest, while updateImg builds a
 * multipart body instead. Every callback checks mvpView first, so a reply that arrives when
 * mvpView is null is dropped. The tags "save", "remove" and "img" let one view handle all three
 * replies.
 */
package com.demo.hdks.presenter;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BasePresenter;
import com.demo.hdks.entity.RequestObject;
import com.demo.hdks.rx.AppClient;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JPushPresenter extends BasePresenter<ILoadView> {
    public JPushPresenter(ILoadView view) {
        super(view);
    }

    /**
     * No user id is added here, so the server gets only id and pushId, unlike updateImg, which
     * adds the current user id.
     */
    public void saveJPush(String id, String pushId) {
        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        requestObject.setPushid(pushId);
        addSubscription(AppClient.getApiService().saveJPush(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "save");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "save");
                }
            }
        });
    }

    /**
     * Only id is sent; on success the raw result reaches the view tagged "remove".
     */
    public void removeJPush(String id) {
        RequestObject requestObject = new RequestObject();
        requestObject.setId(id);
        addSubscription(AppClient.getApiService().removeJPush(CommonUtil.getRequest(requestObject)), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "remove");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "remove");
                }
            }
        });
    }

    public void updateImg(String path) {

        // The file part is named "file" and keeps the file's own name, e.g. path "pics/a.jpg" is
        // sent as "a.jpg", next to a "userid" part holding the current user id.
        final File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MultipartBody.Part userid = MultipartBody.Part.createFormData("userid", BaseApplication.getInstance().getCurrentUserId());

        addSubscription(AppClient.getApiService().updateImg(body, userid), new ObserverCallBack() {
            @Override
            protected void onSuccess(Object result) {
                if (mvpView != null) {
                    mvpView.loadData(result, "img");
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mvpView != null) {
                    mvpView.loadFail(msg, "img");
                }
            }
        });
    }
}
