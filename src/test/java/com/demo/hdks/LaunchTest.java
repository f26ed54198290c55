/*
 * Checks LauchActivity's permission flow by feeding results straight into
 * onRequestPermissionsResult after setup has made the request with code 1. When everything is
 * granted, the screen waits at least two seconds, then starts MainWebActivity and finishes. When
 * any permission is refused, a dialog appears whose positive button requests again.
 */
package com.demo.hdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.demo.hdks.ui.activity.LauchActivity;
import com.demo.hdks.ui.activity.MainWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The same storage and camera permissions are handed back with each result, matched by
     * position to the result array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void grantedPermissionsOpenTheWebShellAfterTwoSeconds() throws Exception {
        LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // Setup has already requested permissions, using request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Intents started during setup are dropped, so the next one read is the one that follows
        // the grant.
        shadowOf(activity).clearNextStartedActivities();
        long granted = System.currentTimeMillis();
        // Zero is PERMISSION_GRANTED for all three.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        Await.until(activity::isFinishing);
        // Wall-clock time from the grant until the screen finishes must be at least two seconds.
        assertTrue(System.currentTimeMillis() - granted >= 2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsShowADialogThatAsksAgain() {
        LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // Refusing a single permission is enough to show the dialog.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A different request object after the click proves that a new request was made.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the button click runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
    }
}
