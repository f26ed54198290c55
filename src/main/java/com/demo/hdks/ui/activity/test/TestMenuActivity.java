/*
 * Shows the answer sheet of the current paper: it reads every stored answer from the local
 * database and lists one grid cell per question, numbered from 1 and marked answered or
 * unanswered. The back image of the navigation bar closes the screen.
 */
package com.demo.hdks.ui.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseActivity;
import com.demo.hdks.entity.AnswerListObject;
import com.demo.hdks.sql.SQLiteUtils;
import com.demo.hdks.ui.view.TopNavigationView;
import com.demo.hdks.utils.CommonUtil;

import java.util.ArrayList;

/*
 * 答题卡: every question of the paper by number, and whether it is answered.
 */
public class TestMenuActivity extends BaseActivity {

    @BindView(R.id.view_navigation)
    TopNavigationView navigationView;

    @BindView(R.id.grid)
    GridView gridView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_test_menu);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        navigationView.setTitle("答题卡");
        SQLiteUtils utils = new SQLiteUtils(this);
        ArrayList<AnswerListObject> answers = utils.queryAllData();
        // The database is closed as soon as the rows are in memory; the grid items are built only
        // from the returned list.
        utils.close();
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            // A question's number is its index plus one: a first row with a null or empty answer
            // shows "1 未答", and a third row with any answer shows "3 已答".
            items.add((i + 1) + (CommonUtil.isEmpty(answers.get(i).getAnswer()) ? " 未答" : " 已答"));
        }
        gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void setListener() {
        navigationView.getBackImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
