// Stand-in for OneSignal's com.onesignal.OneSignal (not served by Maven Central): keeps the
// settings it is given; nothing is registered or sent anywhere, and no prompt is shown.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    static Context appContext;
    static String appId;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
        visualLogLevel = visualLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void promptForPushNotifications() {
    }
}
