/*
 * Builds one ViewPager page per TestSubjectObject. Each page shows the question stem with a
 * colored type prefix, an optional stem image, and a ListView of lettered options run by
 * TestSubjectAdapter. Options are pre-checked from the answer saved in SQLiteUtils, which the
 * nested adapter updates on each click. The submit button appears only on the last page, and
 * notifyDataSetChanged with getItemPosition forces every page to be rebuilt.
 */
package com.demo.hdks.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.demo.hdks.R;
import com.demo.hdks.entity.AnswerListObject;
import com.demo.hdks.entity.TestCheckObject;
import com.demo.hdks.entity.TestSubjectObject;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.sql.SQLiteUtils;
import com.demo.hdks.utils.CommonUtil;

import java.util.ArrayList;

public class OnlineTestAdapter extends PagerAdapter {
    private ArrayList<TestSubjectObject> data;
    /**
     * 0 selects 16sp, 1 selects 14sp and any other value 12sp; the same value is passed to each
     * page's option list.
     */
    private int textSize=1;
    private TestSubjectAdapter adapter;
    private IRecyclerViewClickListener listener;
    //设置字体大小
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    public void setOnItemListener(IRecyclerViewClickListener listener){
        this.listener=listener;
    }
    public void setData(ArrayList<TestSubjectObject> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }


    /**
     * Returns POSITION_NONE for the first mChildCount lookups after a refresh, which makes
     * ViewPager destroy and re-instantiate those pages. With 5 pages, the first 5 lookups return
     * POSITION_NONE and later ones fall back to the default.
     */
    @Override
    public int getItemPosition(Object object) {
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_online_test,null);
        TextView nameTxt = view.findViewById(R.id.txt_name);
        ImageView imgTitle = view.findViewById(R.id.img_titile);
        final ListView listView = view.findViewById(R.id.list);
        TextView submitTxt = view.findViewById(R.id.txt_submit);
        if (textSize==0){
            nameTxt.setTextSize(16);
        }else if (textSize==1){
            nameTxt.setTextSize(14);
        }else {
            nameTxt.setTextSize(12);
        }
        if (position==data.size()-1){
            submitTxt.setVisibility(View.VISIBLE);
        }else {
            submitTxt.setVisibility(View.GONE);
        }
        TestSubjectObject object = data.get(position);
        SpannableString string;
        String img = object.getStem();
        String str;//题干
        if (!CommonUtil.isEmpty(CommonUtil.imgUrl(img))){
            imgTitle.setVisibility(View.VISIBLE);
            // Cuts out the first "<...>" tag, from the first '<' through the first '>', and
            // removes every copy of it: "abc<img src=x>def" becomes "abcdef".
            str = img.replace(img.substring(img.indexOf("<"),img.indexOf(">")+1),"");
            string = new SpannableString("("+object.getTypename()+")"+str);
            Glide.with(context).load("http://exam.example/"+CommonUtil.imgUrl(img)).into(imgTitle);
        }else {
            imgTitle.setVisibility(View.GONE);
            string = new SpannableString("("+object.getTypename()+")"+object.getStem());
        }
        //字体部分颜色设置
        ForegroundColorSpan span =
                new ForegroundColorSpan(container.getResources().getColor(R.color.blue));
        // Colors the first five characters, which are the opening parenthesis and the start of the
        // type label.
        string.setSpan(span,0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameTxt.setText(string);

        SQLiteUtils utils = new SQLiteUtils(container.getContext());
        ArrayList<AnswerListObject> tDatas = utils.queryTData(object.getId());
        // Takes the first stored row for this question; its answer string holds the chosen option
        // letters.
        AnswerListObject answerListObject = tDatas.get(0);//查询出答案
        //设置答案对象
        String anArray[]={"A","B","C","D","E","F","G"};
        ArrayList<String> options = new ArrayList<>();//所有的选项
        options.add(object.getOptiona());
        options.add(object.getOptionb());
        options.add(object.getOptionc());
        options.add(object.getOptiond());
        options.add(object.getOptione());
        options.add(object.getOptionf());
        //删除空字符的选项
        ArrayList<String>list =new ArrayList<>();
        list.add("");
        // Removes options equal to the empty string while keeping order, so letters go to the
        // remaining options in sequence: if option C is empty, option D's text is labelled C.
        options.removeAll(list);
        ArrayList<TestCheckObject> checkDatas = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {//循环取出所有的答案对象
            TestCheckObject checkObject = new TestCheckObject();
            checkObject.setId(object.getId());
            checkObject.setOption(options.get(i));
            checkObject.setAnswer(anArray[i]);
            // An answer such as "AC" checks the options lettered A and C. When the answer is
            // non-empty but lacks a letter, setCheck is not called and the object keeps its
            // initial value.
            if (CommonUtil.isEmpty(answerListObject.getAnswer())){
                checkObject.setCheck(false);
            }else if (answerListObject.getAnswer().contains(anArray[i])){
                checkObject.setCheck(true);
            }
            checkObject.setScore(object.getScore());
            checkObject.setType(object.getType());
            checkDatas.add(checkObject);
        }
        // This field is overwritten by each page that is built, so it refers to the most recently
        // instantiated page's adapter.
        adapter = new TestSubjectAdapter(checkDatas,textSize);
        listView.setAdapter(adapter);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了交卷
                if (listView != null){
                    listener.onClickListener(null,null);
                }
            }
        });
        // ViewPager needs the page added to the container here, and the same view is returned as
        // the key matched in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
