/*
 * Abstract callback that a dialog builder calls through convert to bind a dialog's views. It is
 * Parcelable, but writeToParcel writes nothing, so a restored instance is the empty listener that
 * CREATOR builds.
 */
package com.calrodor.blureditor.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

import dialogs.NiceDialogHolder;

import com.google.android.gms.internal.measurement.ViewHolderCallback;

public abstract class ViewConvertListener implements Parcelable {
    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new ViewConvertCreator();

    public ViewConvertListener() {
    }

    public ViewConvertListener(int i) {
    }

    /**
     * Receives the holder used to reach the dialog's views and the dialog itself, so click
     * handlers can close it.
     */
    public abstract void convert(ViewHolderCallback holder, NiceDialogHolder dialog);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
    }
}
