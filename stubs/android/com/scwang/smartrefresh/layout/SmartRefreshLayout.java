/*
 * Stand-in for the pull-to-refresh library (not served by a registry). It wraps one scrolling
 * view: a drag up while that view can scroll no further down asks the listener to load more, a
 * drag down while it is at its top asks for a refresh (when enabled). Each stays under way until
 * finishLoadMore or finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private OnRefreshLoadMoreListener listener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && getChildCount() > 0) {
            float dy = event.getY() - downY;
            // Calls the listener as soon as a move passes the touch slop, with nothing drawn; the
            // library shows a header and footer and animates the pull.
            if (dy < -touchSlop && !loading && !getChildAt(0).canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(this);
            } else if (dy > touchSlop && enableRefresh && !refreshing && !getChildAt(0).canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
