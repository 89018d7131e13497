/*
 * Carries two longs, a boolean, three strings and a bundle between processes: the constructor
 * fills the final fields, writeToParcel writes each under its fixed id, and CREATOR rebuilds an
 * object from the parcel.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import analytics.internal.EventParcelCreator;

/**
 * The parameters measurement is initialized with, sent as a SafeParcel with field ids 1 to 7 in
 * constructor order; EventParcelCreator reads them back.
 */
public final class zzae extends AbstractSafeParcelable {

    /**
     * Android looks up this public static field by name to unparcel the class.
     */
    public static final Parcelable.Creator<zzae> CREATOR = new EventParcelCreator();

    public final long firstValue;
    public final long secondValue;
    public final boolean flag;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final Bundle bundle;

    public zzae(long firstValue, long secondValue, boolean flag, String firstText, String secondText, String thirdText,
            Bundle bundle) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header position and finishObjectHeader writes the object's
        // length there, so all fields must be written between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, firstValue);
        SafeParcelWriter.writeLong(dest, 2, secondValue);
        SafeParcelWriter.writeBoolean(dest, 3, flag);
        // With false, a null string or bundle is left out of the parcel instead of being written
        // as null.
        SafeParcelWriter.writeString(dest, 4, firstText, false);
        SafeParcelWriter.writeString(dest, 5, secondText, false);
        SafeParcelWriter.writeString(dest, 6, thirdText, false);
        SafeParcelWriter.writeBundle(dest, 7, bundle, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
