/*
 * Parcelable.Creator for ViewConvertListener that reads nothing from the parcel and rebuilds a
 * listener whose convert does nothing.
 */
package com.calrodor.blureditor.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

import dialogs.NiceDialogHolder;

import com.google.android.gms.internal.measurement.ViewHolderCallback;

public final class ViewConvertCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ViewConvertListener(0) {
            @Override
            public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {
            }
        };
    }

    /**
     * Returns a typed array of the requested size with every slot null.
     */
    public final Object[] newArray(int size) {
        return new ViewConvertListener[size];
    }
}
