/*
 * A title bar view that inflates its own layout into itself and exposes a title text and a back
 * image. Callers set the title text and get the back image to attach their own click handling.
 */
package com.demo.hdks.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.hdks.R;

/**
 * 描述：自定义导航条
 */
public class TopNavigationView extends RelativeLayout {
    @BindView(R.id.txt_title)
    TextView titleTxt;
    @BindView(R.id.img_back)
    ImageView backImg;

    public TopNavigationView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the two child views, so the getter and
     * setTitle depend on a view built this way.
     */
    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation, this, true);
        // Binding must follow the inflate above, since the bound views are found among the
        // children that call adds.
        ButterKnife.bind(this);
    }

    public ImageView getBackImg() {
        return backImg;
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
    }
}
