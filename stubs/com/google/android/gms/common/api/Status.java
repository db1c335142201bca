// Stand-in for Play services' Status: a code (0 or below is success), a message and an optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), PendingIntent.readPendingIntentOrNullFromParcel(in));
        }

        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    public final int k;
    public final String l;
    public final PendingIntent m;

    public Status(int code, String message, PendingIntent resolution) {
        k = code;
        l = message;
        m = resolution;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
        dest.writeString(l);
        PendingIntent.writePendingIntentOrNullToParcel(m, dest);
    }
}
