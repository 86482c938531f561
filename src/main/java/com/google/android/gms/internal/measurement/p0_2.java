package com.google.android.gms.internal.measurement;

/** A slot of the measurement library; the app reads none of its members. */
public final class p0_2 {
}
