package com.demo.hdks.presenter;

import com.demo.hdks.base.BaseApplication;
import com.demo.hdks.base.BasePresenter;
import com.demo.hdks.rx.AppClient;
import com.demo.hdks.rx.ObserverCallBack;
import com.demo.hdks.view.ILoadView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传头像
 */
public class CompileUserPresenter extends BasePresenter<ILoadView> {

    public CompileUserPresenter(ILoadView view) {
        super(view);
    }

    /**
     * Uploads the file at path as a part named "file", keeping the file's own name, and the user id
     * as a part named "userid". Both outcomes reach the view tagged "img".
     */
    public void updateImg(String path) {

        final File file = new File(path);
        // okhttp reads the file only when the body is written, so a missing or unreadable path
        // fails during the upload, not on this line.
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
