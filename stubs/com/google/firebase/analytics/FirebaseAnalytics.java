// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (not served by Maven
// Central): keeps the collection switch; nothing is collected or sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Held in memory only; Firebase persists it across app sessions.
        this.collectionEnabled = enabled;
    }
}
