/*
 * Base RecyclerView row holder that keeps the row's Context and binds annotated view fields when
 * the holder is built.
 */
package com.demo.hdks.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewHolder基类
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Runs in the base constructor, so bound views and context are already set when a subclass
        // constructor continues after super.
        ButterKnife.bind(this, itemView);
    }
}
