/*
 * Sets up the process when the app starts and tracks its activities afterwards. onCreate runs once
 * in a fixed order: it publishes the instance, starts Fresco and analytics, restores the session
 * and hooks the lifecycle callbacks. It then installs the network delegate, sends the register
 * request, records the install time, registers the advert service and pulls notices. The callbacks
 * feed the live-activity list and the started count that PopupWebManager and the foreground check
 * read.
 */
package com.xb.topnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.client.core.component.AppComponents;
import app.common.core.analytics.EventTracker;
import app.prefs.AppPrefs;
import app.user.AppConfig2;
import app.user.api.UserApi;
import app.user.api.net.ResponseParser;
import app.user.api.net.ResultCallback;
import core.base.app.notic.store.NoticStore;
import news.offerwall.ad.AdvertService;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.xb.topnews.localevent.PopupWebViewEvent;
import com.xb.topnews.views.LoginActivity;
import com.xb.usermanager.bean.RegisterBean;
import com.xb.usermanager.bean.reportevent.UserRequestReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsApplication extends Application {
    /**
     * Null until onCreate runs; RequestSender.client() reads it to build its interceptor.
     */
    private static NewsApplication instance;

    /**
     * Shows a page in a plain web popup over the newest created activity.
     */
    public class PopupWebManager {
        public void show(PopupWebViewEvent event) {
            // With no live activity or no URL, nothing is shown.
            if (createdActivities.isEmpty() || event.getUrl() == null) {
                return;
            }
            Activity activity = createdActivities.get(createdActivities.size() - 1);
            WebView webView = new WebView(activity);
            webView.loadUrl(event.getUrl());
            new AlertDialog.Builder(activity).setView(webView).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public final PopupWebManager mPopupWebManager = new PopupWebManager();
    /**
     * Filled in creation order by the lifecycle callbacks below and shrunk on destroy, so the last
     * element is the newest live activity.
     */
    private final List<Activity> createdActivities = new ArrayList<>();
    /**
     * Counts activities between onStart and onStop. When one activity opens another, the new one
     * starts before the old one stops, so the count goes 1, 2, 1 and never reaches 0 during the
     * switch.
     */
    private int startedActivities;

    public static NewsApplication getInstance() {
        return instance;
    }

    public int numCreatedActivities() {
        return createdActivities.size();
    }

    /**
     * The activities created and not yet destroyed, oldest first.
     */
    public List<Activity> getCreatedActivies() {
        // A copy, so callers may iterate while activities come and go.
        return new ArrayList<>(createdActivities);
    }

    /**
     * True while an activity of the app is started.
     */
    public boolean isAppInForground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the steps below can already call getInstance().
        instance = this;
        // Java only, without the native memory chunks
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        EventTracker.init(this);
        LoginActivity.restoreSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                createdActivities.remove(activity);
            }
        });
        // Read once here, so getDuration measures from this point of onCreate.
        final long startTime = SystemClock.elapsedRealtime();
        AppConfig2.getInstance().setNetworkDelegate(new AppConfig2.NetworkDelegate() {
            /**
             * The session goes with every request; empty values are left out.
             */
            @Override
            public Map<String, Object> getBaseParams() {
                // Reads AppConfig2 on every call, so session values stored after startup go out
                // with the next request.
                AppConfig2 config = AppConfig2.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("session_id", config.getSessionId());
                params.put("session_uid", config.getSessionUid());
                params.put("user_token", config.getUserToken());
                return params;
            }

            @Override
            public String getUserAgent(Context context) {
                // Built from the OS release and the device model each time it is asked for.
                return "MyTopNews (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
            }

            /**
             * Seconds since the app started.
             */
            @Override
            public int getDuration() {
                // Whole seconds, truncated: 90,500 ms after start gives 90.
                return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            }

            /**
             * Into the app's cookie store, which its web views read.
             */
            @Override
            public void saveCookies(String url, List<String> cookies) {
                for (String cookie : cookies) {
                    // One setCookie call per cookie string, each under the request's URL.
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }

            @Override
            public void reportRequest(UserRequestReportBean report) {
                // Serialized with the shared Gson, so field names appear in snake_case.
                Log.i("NewsApplication", "request: " + ResponseParser.GSON.toJson(report));
            }

            @Override
            public boolean isDebug() {
                // Tests the debuggable bit of the application flags; true only for a debuggable
                // build.
                return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        });
        // The register config (ssp host, reviewing); the first launch is the one before the install time is kept.
        UserApi.register(AppPrefs.getInstallTimestamp() == 0 ? 1 : 0, AppPrefs.getFcmToken(),
                AppPrefs.getDeviceInfoJson(), AppPrefs.getNetworkInfoJson(), new ResultCallback<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean config) {
                        // Until this runs, getAppStatus() and getConfig() return null; onFailure
                        // only logs.
                        AppConfig2.getInstance().setConfig(config);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.w("NewsApplication", "register failed: " + code + " " + msg);
                    }
                });
        // Must follow the register call, which reads the timestamp; recording it first would make
        // even the first launch send 0.
        AppPrefs.recordInstallTimestamp();
        // Registered under its class as the key, so the service is looked up by
        // AdvertService.class.
        AppComponents.getInstance().getServices().register(AdvertService.class, new AdvertService());
        NoticStore.pull(this);
    }
}
