package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

/** Whether only FIPS-validated crypto may be used: this app never turns that mode on. */
public final class b51 {
    public static final Logger a = Logger.getLogger(b51.class.getName());

    private b51() {
    }

    public static boolean a() {
        return false;
    }
}
