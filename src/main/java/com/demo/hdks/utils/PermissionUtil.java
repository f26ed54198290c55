/*
 * Wraps the runtime-permission cycle: it checks whether all permissions are held, requests them,
 * and turns the system's result array into a single agree or refuse callback.
 */
package com.demo.hdks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public interface ResultListener {
        void onAgree();

        void onRefuse();
    }

    /**
     * True only when every permission is granted; an empty array counts as all granted.
     */
    public static boolean hasBasePhoneAuth(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void req(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Agreed only when every permission asked for was granted; an interrupted request, with no
     * results, counts as refused.
     */
    public static void onResult(int requestCode, int[] grantResults, ResultListener listener) {
        // Without this check the loop below would find nothing to refuse and would report
        // agreement.
        if (grantResults.length == 0) {
            listener.onRefuse();
            return;
        }
        for (int result : grantResults) {
            // The first denied entry decides the outcome: for {GRANTED, DENIED}, onRefuse runs
            // once and onAgree never runs.
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onRefuse();
                return;
            }
        }
        listener.onAgree();
    }
}
