/*
 * Fills static fields once in onCreate (the application context and the screen width and height)
 * so code without a Context can read them. The getters return null or 0 until then, and the set-up
 * hooks run after these are filled.
 */
package com.app.yx.core.base;

import android.app.Application;
import android.content.Context;

import com.app.yx.core.util.CommonUtils;
import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

/**
 * Holds the application context and screen size for the whole app, and runs the set-up hooks
 * that MainApplication overrides, in their declaration order.
 */
public abstract class BaseApplication extends Application {

    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Index 0 is the width and 1 the height, cut to whole numbers.
        float[] metrics = CommonUtils.getScreenMetrics(this);
        screenWidth = (int) metrics[0];
        screenHeight = (int) metrics[1];
        initLogger();
        initNetwork();
        initImageLoader();
        initDatabase();
        initSdks();
    }

    protected void initLogger() {
    }

    protected void initNetwork() {
    }

    protected void initImageLoader() {
    }

    protected void initDatabase() {
    }

    protected void initSdks() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Each call returns a Realm instance that the caller has to close.
     */
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * A new object each call, so options one caller adds stay with that request.
     */
    public static RequestOptions getImageOptions() {
        return new RequestOptions();
    }
}
