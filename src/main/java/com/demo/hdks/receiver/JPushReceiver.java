/*
 * Receiver that dispatches on the intent action. A registration broadcast stores the id in shared
 * preferences, and an opened notification stores a flag and brings up the web activity. All other
 * actions are ignored.
 */
package com.demo.hdks.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.demo.hdks.ui.activity.MainWebActivity;
import com.demo.hdks.utils.SharePrefUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送: keeps the registration id the push client hands over under "jpush"; an opened notification
 * sets "is_jpush" and opens the web shell, which then shows the login page.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant does not throw when the intent has no action.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            SharePrefUtil.saveString(context, "jpush", intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            SharePrefUtil.saveBoolean(context, "is_jpush", true);
            Intent web = new Intent(context, MainWebActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP removes
            // the screens above an existing MainWebActivity instead of stacking a second one.
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(web);
        }
    }
}
