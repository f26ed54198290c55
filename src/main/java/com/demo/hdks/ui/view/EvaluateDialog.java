/*
 * Shows a centered rating dialog in which a star widget chooses one of several fixed labels and an
 * edit box holds a written comment, then passes both to the listener on submit. The constructor
 * does all the work: it inflates the layout, wires the star, cancel and submit handlers, then
 * shows and sizes the window. The rating is kept in a field so the submit handler can read the
 * latest value.
 */
package com.demo.hdks.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.hdks.R;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.utils.CommonUtil;

public class EvaluateDialog {

    private Dialog dialog;
    private IRecyclerViewClickListener listener;
    private Context context;
    /**
     * One label per whole star level; index 0 is the empty label for no stars, so a rating maps
     * straight to its index.
     */
    private String[] evaluates = new String[]{"", "很差，不考虑收藏", "一般", "还算满意", "挺满意的，可以收藏", "推荐，课程非常棒"};
    /**
     * Last rating seen from the star widget; stays 0 if the user submits without touching the
     * stars.
     */
    private float star;

    public EvaluateDialog(Context context, IRecyclerViewClickListener l) {
        this.context = context;
        listener = l;
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate, null);
        StarView starView = view.findViewById(R.id.view_star);
        TextView evaluateTxt = view.findViewById(R.id.txt_evaluate);
        EditText evaluateEdt = view.findViewById(R.id.edt_evaluate);
        TextView cancelTxt = view.findViewById(R.id.txt_cancel);
        TextView submitTxt = view.findViewById(R.id.txt_submit);
        starView.setOnRatingChangeListener(new StarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so a rating of 3.5 shows the label at index 3.
                evaluateTxt.setText(evaluates[(int) ratingCount]);
                star = ratingCount;
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = evaluateEdt.getText().toString();
                if (listener != null) {
                    // An empty comment only shows a toast and leaves the dialog open, so the user
                    // can type and submit again.
                    if (CommonUtil.isEmpty(comment)) {
                        CommonUtil.toast("评价内容不能为空，请填写");
                    } else {
                        listener.onClickListener(star, evaluateEdt.getText().toString());
                        // The dialog closes only after the listener has received the rating and
                        // comment.
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        // The window is shown before it is changed, so the flag, content and size calls below act
        // on a window that already exists.
        dialog.show();
        // Clearing these flags lets the edit box take focus and bring up the soft keyboard, which
        // the next line asks to show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division runs before the multiply: a 1080-pixel-wide screen gives 1080 / 4 * 3 =
        // 810 wide, and the next line gives 810 / 3 * 4 = 1080 high.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 4 * 3;
        params.height = params.width / 3 * 4;
        dialog.getWindow().setAttributes(params);
    }

}
