/*
 * Lists course evaluations in a RecyclerView inside a SmartRefreshLayout, with pull-to-refresh off
 * and load-more calling moreClassEvaluate. Answers from LearnPresenter come back through loadData
 * and loadFail, told apart by tag. An untagged answer replaces the header and items, and an "add"
 * answer, which follows a submission from EvaluateDialog, requests the whole list again. A failed
 * untagged load shows a retry view, while tagged failures only close the dialog loading view.
 */
package com.demo.hdks.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseMvpFragment;
import com.demo.hdks.entity.ClassEvaluateObject;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.presenter.LearnPresenter;
import com.demo.hdks.ui.adapter.EvaluateAdapter;
import com.demo.hdks.ui.view.EvaluateDialog;
import com.demo.hdks.utils.CommonUtil;
import com.demo.hdks.view.ILoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class EvaluateFragment extends BaseMvpFragment<LearnPresenter> implements ILoadView {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    private EvaluateAdapter adapter = new EvaluateAdapter();
    /**
     * Course id from the id extra, used for the first load, load-more and new evaluations.
     */
    private String id;

    @Override
    protected void processLogic() {
        super.processLogic();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Refresh is disabled, so only the load-more gesture is used, and onRefresh is left empty.
        layout.setEnableRefresh(false);
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.moreClassEvaluate(id);
            }
        });
        mvpPresenter.classEvaluate(id);
        showLoading();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("id"))
            id = extras.getString("id");
    }

    @Override
    protected LearnPresenter createPresenter() {
        return new LearnPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setClickListener(new IRecyclerViewClickListener() {
            @Override
            public void onClickListener(Object value, String tag) {
                // The dialog is only constructed here. Its callback's value is cast to float, so
                // it must be a Float, and its tag is passed on as the third argument of
                // addEvaluate.
                new EvaluateDialog(getContext(), new IRecyclerViewClickListener() {
                    @Override
                    public void onClickListener(Object value, String tag) {
                        mvpPresenter.addEvaluate(id, (float) value, tag);
                        showDialogLoading();
                    }
                });
            }
        });
    }

    @Override
    public void loadData(Object data, String tag) {
        // The refresh state is ended on every answer, so a load-more footer does not stay open.
        CommonUtil.endRefresh(layout);
        // An empty tag marks the main evaluation load and "add" a submitted evaluation; any other
        // tag is ignored here.
        if (CommonUtil.isEmpty(tag)) {
            ClassEvaluateObject object = (ClassEvaluateObject) data;
            hideLoading();
            adapter.setHeader(object);
            adapter.setItems(object.getCms());
            adapter.notifyDataSetChanged();
        } else if (tag.equals("add")) {
            showDialogDismiss();
            // After a submission the whole list is fetched again, not only the new entry.
            mvpPresenter.classEvaluate(id);
        }
    }

    @Override
    public void loadFail(String msg, String tag) {
        CommonUtil.endRefresh(layout);
        if (CommonUtil.isEmpty(tag))
            showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.classEvaluate(id);
                    showLoading();
                }
            });
        else
            showDialogDismiss();
    }

    @Override
    protected View getLoadingTargetView() {
        return list;
    }

    String img = "https://imgsa.baidu.com/forum/pic/item/92d0b5efce1b9d16a027815cfddeb48f8d5464c5.jpg";

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_evaluate;
    }
}
