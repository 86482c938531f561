package com.google.android.gms.internal.measurement;

import java.util.Objects;

/** Argument checks. */
public final class u4_2 {
    /** Throws NullPointerException when the value is null. */
    public static void E(Object value) {
        Objects.requireNonNull(value);
    }
}
