/*
 * Binds one comment row from an EvaluateObject by copying the author name, star rating, text and
 * time straight into their views.
 */
package com.demo.hdks.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseViewHolder;
import com.demo.hdks.entity.EvaluateObject;
import com.demo.hdks.ui.view.StarView;

/**
 * 评价: one comment, its author, star, text and time.
 */
public class EvaluateItemHolder extends BaseViewHolder {

    @BindView(R.id.txt_name)
    TextView nameTxt;
    @BindView(R.id.view_star)
    StarView starView;
    @BindView(R.id.txt_content)
    TextView contentTxt;
    @BindView(R.id.txt_time)
    TextView timeTxt;

    public EvaluateItemHolder(View itemView) {
        super(itemView);
    }

    public void fillData(EvaluateObject object) {
        nameTxt.setText(object.getName());
        // As in the header row, the star string is parsed as a float, so a missing or non-numeric
        // star makes the bind fail.
        starView.setRating(Float.parseFloat(object.getStar()));
        contentTxt.setText(object.getContent());
        timeTxt.setText(object.getCommenttime());
    }
}
