/*
 * Process-wide holder: onCreate stores the single instance for getInstance and starts the push
 * client. The session fields live only in memory, for as long as the process does.
 */
package com.demo.hdks.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * Application: holds the session the web page hands over (user id, token, random key) and starts
 * the push client.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the Application has been created.
     */
    private static BaseApplication instance;

    private String userId = "";
    private String token;
    private String randomkey;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The push client is started with the application context, once per process.
        JPushInterface.init(this);
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandomkey() {
        return randomkey;
    }

    public void setRandomkey(String randomkey) {
        this.randomkey = randomkey;
    }
}
