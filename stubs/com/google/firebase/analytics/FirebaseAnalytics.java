/*
 * Stand-in for Google's Firebase Analytics SDK (com.google.firebase:firebase-analytics), which needs
 * Google Play services and a Firebase project. It keeps every logged event (name and parameters)
 * in memory, in order, and writes it to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String VALUE = "value";
    }

    private static FirebaseAnalytics instance;

    /**
     * The events logged so far, oldest first: name and parameters (null when none were given).
     */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * This stub keeps any name, unlike Firebase Analytics, which drops events whose name is
     * invalid or reserved.
     */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
