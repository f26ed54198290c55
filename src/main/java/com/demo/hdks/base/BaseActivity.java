/*
 * Base activity whose onCreate fixes the order every screen follows: extras, then the layout, then
 * listeners, then the screen's own logic, and last the bus subscription if the subclass asks for
 * one. Loading, error and dialog states go through a ScreenHelper owned by this screen. onDestroy
 * releases that helper before the views are unbound.
 */
package com.demo.hdks.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.RxBus;

import io.reactivex.functions.Consumer;

/**
 * Activity基类: reads the extras, sets the layout and binds its views, then runs setListener and
 * processLogic; subclasses whose isBindRxBusHere() is true receive the bus's notices.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;
    private final ScreenHelper screenHelper = new ScreenHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout, so loadViewLayout and processLogic can already use
        // what the subclass stored. getBundleExtras is skipped when the intent carries no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // loadViewLayout must call setContentView, which binds the views. setListener and
        // processLogic run after it and may touch bound fields.
        loadViewLayout();
        setListener();
        processLogic(savedInstanceState);
        // The subscription starts only after processLogic, so notices posted synchronously during
        // processLogic are not received by this screen.
        if (isBindRxBusHere()) {
            screenHelper.listen(new Consumer<Notice>() {
                @Override
                public void accept(Notice notice) {
                    dealRxbus(notice);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here rather than in onCreate, so any subclass that calls setContentView
        // gets its @BindView fields filled at that moment.
        unbinder = ButterKnife.bind(this);
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void getBundleExtras(Bundle extras) {
    }

    protected void setListener() {
    }

    protected boolean isBindRxBusHere() {
        return false;
    }

    protected void dealRxbus(Notice notice) {
    }

    protected void post(Notice notice) {
        RxBus.post(notice);
    }

    /**
     * This is the view that loading and error states replace. With the default null, showLoading,
     * hideLoading and showError change nothing on screen.
     */
    protected View getLoadingTargetView() {
        return null;
    }

    protected void showLoading() {
        screenHelper.showLoading(getLoadingTargetView());
    }

    protected void hideLoading() {
        screenHelper.hideState(getLoadingTargetView());
    }

    protected void showError(String msg, View.OnClickListener retry) {
        screenHelper.showError(getLoadingTargetView(), msg, retry);
    }

    protected void showDialogLoading() {
        screenHelper.showDialog(this);
    }

    protected void showDialogDismiss() {
        screenHelper.dismissDialog();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * finish runs right after startActivity, so this screen leaves the back stack and back will
     * not return to it.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Release comes first: the dialog is dismissed and bus notices stop before unbind clears
        // the bound views that dealRxbus may use.
        screenHelper.release();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
