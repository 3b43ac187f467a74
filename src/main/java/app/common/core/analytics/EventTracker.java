/*
 * Keeps the application context in a static field set by init, and passes each event name and
 * parameter bundle to Firebase Analytics.
 */
package app.common.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events to Firebase Analytics.
 */
public final class EventTracker {
    private static Context appContext;

    private EventTracker() {
    }

    /**
     * Called once by the application, before any event is logged.
     */
    public static void init(Context context) {
        // Stores the application context, not the caller's, so the static field never holds an
        // activity alive.
        appContext = context.getApplicationContext();
    }

    public static void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(appContext).logEvent(name, params);
    }
}
