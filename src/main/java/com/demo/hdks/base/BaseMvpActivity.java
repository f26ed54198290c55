/*
 * The presenter is created before BaseActivity.onCreate, so processLogic, which runs inside it,
 * can already use mvpPresenter.
 */
package com.demo.hdks.base;

import android.os.Bundle;

/**
 * Activity with a presenter, made before the layout and detached when the activity goes.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // detachView runs before the base teardown, dropping the view and ending pending requests
        // before the bound views are cleared.
        mvpPresenter.detachView();
        super.onDestroy();
    }
}
