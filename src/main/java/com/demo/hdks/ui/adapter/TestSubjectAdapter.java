/*
 * Shows the lettered options of one question as check boxes; each option shows its text or, for
 * the identifyimages type, an image. A click updates the check flags in the shared TestCheckObject
 * list, allowing only one choice for single and identifyimages questions. It then joins the
 * checked letters into an answer and saves it through SQLiteUtils under the question id, which is
 * where OnlineTestAdapter reads it when building the page.
 */
package com.demo.hdks.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.demo.hdks.R;
import com.demo.hdks.entity.TestCheckObject;
import com.demo.hdks.sql.SQLiteUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TestSubjectAdapter extends BaseAdapter {
    private ArrayList<TestCheckObject> data;
    private int textSize;
    /**
     * Caches one inflated row per position and ignores the recycled view passed in, so each option
     * keeps its own view; entries are never removed.
     */
    private HashMap<Integer,View> mMap = new HashMap<>();
    public TestSubjectAdapter(ArrayList<TestCheckObject> data,int textSize) {
        this.data = data;
        this.textSize=textSize;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        TestSubjecHolder viewHolder;
        if (mMap.get(position) == null){
            viewHolder = new TestSubjecHolder();
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_test_subject,null);
            viewHolder.checkView = view.findViewById(R.id.view_check);
            viewHolder.introTxt = view.findViewById(R.id.txt_intro);
            viewHolder.img = view.findViewById(R.id.img);
            mMap.put(position,view);
            view.setTag(viewHolder);
        }else {
            view = mMap.get(position);
            viewHolder= (TestSubjecHolder) view.getTag();
        }

        // Uses the same 0/1/other to 16/14/12 mapping as the question text on the page.
        if (textSize==0){
            viewHolder.introTxt.setTextSize(16);
        }else if (textSize==1){
            viewHolder.introTxt.setTextSize(14);
        }else {
            viewHolder.introTxt.setTextSize(12);
        }
        final TestCheckObject object = data.get(position);
        viewHolder.checkView.setText(object.getAnswer());
        viewHolder.checkView.setChecked(object.isCheck());
        if (object.getType().equals("identifyimages")){
            viewHolder.introTxt.setVisibility(View.GONE);
            viewHolder.img.setVisibility(View.VISIBLE);
            Glide.with(viewGroup.getContext()).load("http://exam.example/"+object.getOption()).into(viewHolder.img);
        }else {
            viewHolder.introTxt.setVisibility(View.VISIBLE);
            viewHolder.img.setVisibility(View.GONE);
            viewHolder.introTxt.setText(object.getOption());
        }


        // The listener is reattached on every bind so that it captures the TestCheckObject for
        // this position.
        viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so this is already the
                // new state.
                boolean isClick = viewHolder.checkView.isChecked();
                if (object.getType().equals("single")||object.getType().equals("identifyimages")){
                    //是单选或者图像识别
                    for (int n =0;n<data.size();n++){
                        if (data.get(n).isCheck()& isClick){
                            data.get(n).setCheck(false);
                        }
                    }
                    object.setCheck(isClick);
                    // Rebinds all rows so that boxes cleared above are redrawn; the
                    // multiple-choice branch changes only the clicked box, which already shows its
                    // new state.
                    notifyDataSetChanged();
                }else {
                    //是多选
                    object.setCheck(isClick);
                }
                // Letters are joined in list order, so checking A and C gives "AC", and with
                // nothing checked an empty string is stored.
                String answer = "";
                for (int n=0;n<data.size();n++){
                    if (data.get(n).isCheck()){
                        answer += data.get(n).getAnswer();
                    }
                }
                SQLiteUtils utils = new SQLiteUtils(viewGroup.getContext());
                utils.update(answer,object.getId());
            }
        });
        return view;
    }

    class TestSubjecHolder{
        CheckBox checkView;
        TextView introTxt;
        ImageView img;
    }


}
