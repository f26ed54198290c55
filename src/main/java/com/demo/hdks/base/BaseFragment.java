/*
 * Base fragment that spreads setup over the fragment lifecycle: arguments are read in onCreate,
 * the layout is inflated in onCreateView, and onViewCreated binds views, sets listeners, runs the
 * logic and subscribes to the bus. onDestroyView releases the ScreenHelper and unbinds. Everything
 * in onViewCreated therefore repeats each time the view is recreated while the fragment instance
 * survives.
 */
package com.demo.hdks.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.RxBus;

import io.reactivex.functions.Consumer;

/**
 * Fragment基类: reads its arguments, inflates getContentViewLayoutID() and binds its views, then
 * runs setListener and processLogic, with the same loading, dialog and bus helpers as
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private final ScreenHelper screenHelper = new ScreenHelper();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once per fragment instance, before any view exists.
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding uses the inflated view as its root, because the fragment itself is not a view.
        unbinder = ButterKnife.bind(this, view);
        setListener();
        processLogic();
        // Subscribing here pairs with the release in onDestroyView, so a fragment whose view is
        // gone hears no notices.
        if (isBindRxBusHere()) {
            screenHelper.listen(new Consumer<Notice>() {
                @Override
                public void accept(Notice notice) {
                    dealRxbus(notice);
                }
            });
        }
    }

    public abstract int getContentViewLayoutID();

    protected void processLogic() {
    }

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
        // getContext returns null while the fragment is not attached, so the dialog can only be
        // built while the fragment is attached.
        screenHelper.showDialog(getContext());
    }

    protected void showDialogDismiss() {
        screenHelper.dismissDialog();
    }

    @Override
    public void onDestroyView() {
        // Runs when the view goes, not the fragment. The dialog is dismissed, the bus subscription
        // ends and bound views are cleared, undoing what onViewCreated set up.
        screenHelper.release();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
