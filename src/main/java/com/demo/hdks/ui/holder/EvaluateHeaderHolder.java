/*
 * Binds the header row of the comment list. It writes the total into the count text and sets the
 * average star from the object's star string. It also makes the evaluate text report a click to
 * the listener, passing the whole object and the tag "evaluate".
 */
package com.demo.hdks.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseViewHolder;
import com.demo.hdks.entity.ClassEvaluateObject;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.ui.view.StarView;

/**
 * 评价头部: the comment count, the average star and the button that asks for a new comment.
 */
public class EvaluateHeaderHolder extends BaseViewHolder {

    @BindView(R.id.txt_count)
    TextView countTxt;
    @BindView(R.id.view_star)
    StarView starView;
    @BindView(R.id.txt_evaluate)
    TextView evaluateTxt;

    public EvaluateHeaderHolder(View itemView) {
        super(itemView);
    }

    public void fillData(final ClassEvaluateObject object, final IRecyclerViewClickListener listener) {
        countTxt.setText("共" + object.getTotal() + "条评价");
        // getStar() must hold a number string such as "4.5"; a null or non-numeric value makes
        // parseFloat throw while the row is being bound.
        starView.setRating(Float.parseFloat(object.getStar()));
        evaluateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the click is accepted and then ignored.
                if (listener != null) {
                    listener.onClickListener(object, "evaluate");
                }
            }
        });
    }
}
