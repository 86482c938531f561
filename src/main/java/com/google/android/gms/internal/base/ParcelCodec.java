/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package com.google.android.gms.internal.base;

/** The parcel codec a proxy writes its parcelable arguments with. */
public final class ParcelCodec {
    /**
     * The class holds only this constant and keeps no state.
     */
    public static final int a = 0;
}
