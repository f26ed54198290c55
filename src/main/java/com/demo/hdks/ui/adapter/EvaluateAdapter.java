/*
 * Supplies the rows for a header-aware RecyclerView adapter. The header is inflated from
 * item_evaluate_header and filled from the ClassEvaluateObject returned by getHeader, and each
 * item row is filled from the EvaluateObject at its position. Only the header receives the click
 * listener, and footer binding does nothing.
 */
package com.demo.hdks.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.hdks.R;
import com.demo.hdks.base.HeaderRecyclerViewAdapter;
import com.demo.hdks.entity.ClassEvaluateObject;
import com.demo.hdks.entity.EvaluateObject;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.ui.holder.EvaluateHeaderHolder;
import com.demo.hdks.ui.holder.EvaluateItemHolder;

public class EvaluateAdapter extends HeaderRecyclerViewAdapter {
    private IRecyclerViewClickListener listener;

    /**
     * The listener is read when the header binds, so set it before the header is shown, or rebind
     * the header afterwards.
     */
    public void setClickListener(IRecyclerViewClickListener listener){
        this.listener=listener;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate_header,parent,false);
        return new EvaluateHeaderHolder(view);
    }

    /**
     * Returns no holder, so this adapter creates no footer view of its own.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate,parent,false);
        return new EvaluateItemHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EvaluateHeaderHolder)holder).fillData((ClassEvaluateObject)getHeader(),listener);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EvaluateItemHolder)holder).fillData((EvaluateObject)getItem(position));
    }
}
