package com.calrodor.blureditor;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Loads the native library when the class is first used. Both static native methods below depend
 * on it.
 */
public class MutiApplication extends Application {
    static {
        System.loadLibrary("calrodor");
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        FirebaseAnalytics mFirebaseAnalytics;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Collection is enabled at process start. BlurHome enables it again.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Native methods implemented by the 'calrodor' native library,
     * which is packaged with this application.
     */
    public static native String stringFromJNI();
    public native static String verifyJNI(String str);
}
