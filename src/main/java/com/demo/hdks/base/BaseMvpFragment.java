/*
 * The presenter is created ahead of BaseFragment.onCreate and lives as long as the fragment
 * instance, not its view, so it outlasts view recreation.
 */
package com.demo.hdks.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment with a presenter, made when the fragment is created and detached when it goes.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        // Detached once per presenter in onDestroy, matching its creation in onCreate rather than
        // the view's lifecycle.
        mvpPresenter.detachView();
        super.onDestroy();
    }
}
