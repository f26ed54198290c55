/*
 * Splash screen that gates entry on storage and camera permissions. processLogic checks them and
 * requests any that are missing. onRequestPermissionsResult then either proceeds or shows a dialog
 * whose click requests them again. Once the permissions are held, agree starts a two-second timer
 * that opens MainWebActivity. The Disposable is kept so that onDestroy can cancel a pending timer.
 */
package com.demo.hdks.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseActivity;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.ui.view.ReqPermissionDialog;
import com.demo.hdks.utils.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LauchActivity extends BaseActivity {

    /**
     * Request code passed to PermissionUtil.req, and handed back to onRequestPermissionsResult for
     * PermissionUtil.onResult to match.
     */
    private static final int authBaseRequestCode = 1;
    private static final String[] authBaseArr = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @BindView(R.id.img)
    ImageView img;
    private Disposable timer;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_lauch);
    }

    /**
     * Marked for API level M because runtime permission requests exist only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void processLogic(Bundle state) {

        if (!PermissionUtil.hasBasePhoneAuth(this, authBaseArr))
            PermissionUtil.req(this, authBaseArr, authBaseRequestCode);
        else
            agree();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // agree runs only from here or when the permissions are already held; a refusal leads to
        // the dialog, and each click on it asks for the same permissions again.
        PermissionUtil.onResult(requestCode, grantResults, new PermissionUtil.ResultListener() {
            @Override
            public void onAgree() {
                agree();
            }

            @Override
            public void onRefuse() {
                new ReqPermissionDialog(LauchActivity.this, new IRecyclerViewClickListener() {
                    @Override
                    public void onClickListener(Object object, String tag) {
                        PermissionUtil.req(LauchActivity.this, authBaseArr, authBaseRequestCode);
                    }
                });
            }
        });
    }

    private void agree() {
        // Observable.timer emits a single value after two seconds and then completes, so onNext
        // fires exactly once.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored as soon as the subscription starts, so onDestroy can dispose it even if
                // the delay has not finished.
                timer = d;
            }

            @Override
            public void onNext(Long value) {
                readyGoThenKill(MainWebActivity.class);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the timer fires stops it from opening the main screen.
        if (timer != null) {
            timer.dispose();
        }
        super.onDestroy();
    }
}
