/*
 * Fills four text views with a class's name, description, trainer name and trainer introduction,
 * taken from a ClassInfoObject passed as the data extra.
 */
package com.demo.hdks.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseFragment;
import com.demo.hdks.entity.ClassInfoObject;

public class ClassIntroFragment extends BaseFragment {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.txt_class_name)
    TextView classNameTxt;
    @BindView(R.id.txt_class)
    TextView classTxt;
    @BindView(R.id.txt_teacher_name)
    TextView teacherNameTxt;
    @BindView(R.id.txt_teacher)
    TextView teacherTxt;
    private ClassInfoObject object;

    @Override
    protected void processLogic() {
        // Without a data extra the object stays null, and the text views keep whatever the layout
        // gives them.
        if (object != null) {
            classNameTxt.setText(object.getName());
            classTxt.setText(object.getInstruction());
            teacherNameTxt.setText(object.getTrainername());
            teacherTxt.setText(object.getIntroduce());
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("data")) {
            // The parcelable is cast to ClassInfoObject by the assignment.
            object = extras.getParcelable("data");
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_class_intro;
    }
}
