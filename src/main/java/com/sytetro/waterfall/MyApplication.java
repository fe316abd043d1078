package com.sytetro.waterfall;

import android.app.Application;

/**
 * Example of a custom Application class that initializes the AdsManager.
 */
public class MyApplication extends Application {

    /**
     * Runs once per process before any activity starts, so the manager tracks the first activity.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize your Ads Manager here.
        // This will register lifecycle callbacks and set up the consent manager.
        AdsManager.getInstance().initialize(this);
    }
}
