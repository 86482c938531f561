package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

/** Whether only FIPS-validated crypto may be used: this app never turns that mode on. */
public final class TinkFipsUtil {
    public static final Logger logger = Logger.getLogger(TinkFipsUtil.class.getName());

    private TinkFipsUtil() {
    }

    public static boolean useOnlyFips() {
        // This is a constant false, so FIPS-only mode is never on.
        return false;
    }
}
