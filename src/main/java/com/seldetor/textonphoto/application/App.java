package com.seldetor.textonphoto.application;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Stand-in: the ad service is not part of this build, so there are no ads to load.
     */
    public static void loadAds() {
    }
}
