/*
 * Application object for the whole process: it sets up Crashlytics and the Facebook SDK at start
 * and publishes itself through the static appInstance. It records up to five distinct viewed slang
 * entries, builds the Picasso singleton on a disk-cached OkHttp client, and starts or stops
 * GameSoundService with a sound id extra.
 */
package com.sa.wws.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.apptracker.android.track.AppTracker;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.sa.wws.helper.GameContiSoundService;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;

public class WWSApplication extends Application {
    private static WWSApplication fINSTANCE = new WWSApplication();
    private static final String PICASSO_CACHE = "picasso-cache";
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, or 100 MiB, for the Picasso disk cache.
     */
    private static final long PICASSO_CACHE_SIZE = 1024 * 1024 * 100;
    public static WWSApplication appInstance;
    /**
     * Holds up to five distinct slangs; addViewedSlang ignores duplicates and anything past the
     * fifth.
     */
    private final ArrayList<String> mViewedSlangs = new ArrayList<>();
    public static boolean isPause = false;

    public ArrayList<String> getmViewedSlangs() {
        return mViewedSlangs;
    }

    public void addViewedSlang(String slang) {
        if (!mViewedSlangs.contains(slang)) {
            if (mViewedSlangs.size() < 5) {
                mViewedSlangs.add(slang);
            }
        }
    }

    /**
     * Returns true for a slang already viewed, or while fewer than five are recorded, recording
     * it; for example, with five stored, a sixth new slang returns false unless the canViewSlang
     * preference is true, and even then it is not added because the list is full.
     */
    public boolean canViewSlangDef(String slang) {
        boolean canView = true;
        if (!mViewedSlangs.contains(slang)) {
            if (mViewedSlangs.size() >= 5) {
                if (!ApplicationSharedPreference.getInstance(getApplicationContext()).getBooleanValue("canViewSlang")) {
                    ApplicationSharedPreference.getInstance(getApplicationContext()).setBooleanValue("canViewSlang", false);
                    canView = false;
                } else {
                    addViewedSlang(slang);
                }
            } else {
                addViewedSlang(slang);
            }
        }
        return canView;
    }

    /**
     * Returns the object set in onCreate; a call before onCreate constructs a plain WWSApplication
     * and keeps it until onCreate replaces it.
     */
    public static WWSApplication getInstance() {
        if (appInstance == null ) {
            appInstance = new WWSApplication();
        }
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // From here on, getInstance returns this running application.
        appInstance = this;
        fINSTANCE = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public void loadCachAds() {
        // To load "inapp" module into cache
        AppTracker.loadModuleToCache(getApplicationContext(), "inapp");
    }

    public void setPicasso() {

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.networkInterceptors().add(new StethoInterceptor());

        File cacheDir = new File(getCacheDir(), PICASSO_CACHE);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // OkHttp keeps at most PICASSO_CACHE_SIZE bytes in the picasso-cache folder under the app
        // cache directory.
        okHttpClient.setCache(new Cache(cacheDir, PICASSO_CACHE_SIZE));

        Picasso picasso = new Picasso.Builder(this)
                .downloader(new OkHttpDownloader(okHttpClient))
                .build();
        picasso.setLoggingEnabled(true);
        // setSingletonInstance throws IllegalStateException if the singleton already exists, so
        // this must run once, before any Picasso.with call.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super, which attaches the base context that MultiDex needs to load the extra
        // dex files.
        MultiDex.install(this);
    }

    public void startGameSoundService(int soundId){

        Intent intent = new Intent(WWSApplication.this, GameSoundService.class);
        intent.putExtra("soundId", soundId);
        startService(intent);

    }

    public void stopGameSoundService(int soundId){
        Intent intent = new Intent(WWSApplication.this, GameSoundService.class);
        intent.putExtra("soundId", soundId);
        // stopService stops the whole GameSoundService; extras play no part in matching the
        // service, so soundId does not select a single sound to stop.
        stopService(intent);
    }

    public  static  int intBoardSound = -1;

    GameContiSoundService mSoundService;
    GameContiSoundService.LocalBinder binder;
    boolean mBound = false;
    private boolean mIsBound;
}
