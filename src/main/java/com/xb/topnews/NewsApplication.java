package com.xb.topnews;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;

import app.client.core.component.AppComponents;
import app.user.AppConfig2;
import app.user.api.net.ResponseParser;
import news.offerwall.ad.AdvertService;

import com.xb.usermanager.bean.reportevent.UserRequestReportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsApplication extends Application {
    private static NewsApplication instance;

    public static NewsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        final long startTime = SystemClock.elapsedRealtime();
        AppConfig2.getInstance().setNetworkDelegate(new AppConfig2.NetworkDelegate() {
            /**
             * The session goes with every request; empty values are left out.
             */
            @Override
            public Map<String, Object> getBaseParams() {
                AppConfig2 config = AppConfig2.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("session_id", config.getSessionId());
                params.put("session_uid", config.getSessionUid());
                params.put("user_token", config.getUserToken());
                return params;
            }

            @Override
            public String getUserAgent(Context context) {
                return "MyTopNews (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
            }

            /**
             * Seconds since the app started.
             */
            @Override
            public int getDuration() {
                return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            }

            /**
             * Into the app's cookie store, which its web views read.
             */
            @Override
            public void saveCookies(String url, List<String> cookies) {
                for (String cookie : cookies) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }

            @Override
            public void reportRequest(UserRequestReportBean report) {
                Log.i("NewsApplication", "request: " + ResponseParser.GSON.toJson(report));
            }

            @Override
            public boolean isDebug() {
                return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        });
        AppComponents.getInstance().getServices().register(AdvertService.class, new AdvertService());
    }
}
