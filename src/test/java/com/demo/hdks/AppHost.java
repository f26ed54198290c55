/*
 * Drives a full launch under Robolectric against a local backend. It starts whatever activity the
 * manifest marks as the launcher and grants the permissions that activity requested. It then waits
 * for that activity to open the next screen and builds the web screen from the started intent.
 * Finally it prints the URL the screen loads and the visible text of that page.
 */
package com.demo.hdks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.demo.hdks.ui.activity.MainWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;

/**
 * Starts the app in its host, Robolectric, as a user would (README): the launcher activity from
 * the manifest's launcher intent, the permissions granted, the 2-second timer run; then prints
 * what the web shell loads and shows. Run by name only: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest rather than named here, so the test follows
        // whichever activity the app declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launched " + launcher.getSimpleName());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("asks for " + String.join(", ", request.requestedPermissions) + "; the user grants them");
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Started intents recorded before the grant are dropped, so the intent fetched below is
        // the one opened after the permission result.
        shadowOf(splash).clearNextStartedActivities();
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Polls until the launcher activity starts another activity, which lets its timer fire as
        // the main looper clock advances.
        Intent next = Await.until(() -> shadowOf(splash).getNextStartedActivity());
        System.out.println("after the timer it opens " + next.getComponent().getShortClassName() + " and closes itself: " + splash.isFinishing());

        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class, next).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("MainWebActivity loads " + url + " (JavaScript " + webView.getSettings().getJavaScriptEnabled()
                + ", text zoom " + webView.getSettings().getTextZoom() + "%)");
        // The page is fetched over the network from the same URL the web view loaded.
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Script and style blocks are removed with their content, other tags become spaces,
            // and runs of whitespace collapse, leaving only the page's readable text.
            System.out.println("the page shows: " + page.replaceAll("(?s)<script.*?</script>|<style.*?</style>|<[^>]+>", " ")
                    .replaceAll("\\s+", " ").trim());
        }
        backend.stop();
    }
}
