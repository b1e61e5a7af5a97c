/*
 * A parcelable dialog-confirmation event that carries one int code, what, across an Android
 * Parcel. writeToParcel writes that int and CREATOR reads it back through the Parcel constructor,
 * so the two must keep the same order.
 */
package com.banking.bankinglibrary.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dialog Confirmation event
 */
public class DialogConfirmationEvent implements Parcelable {

    public final int what;

    /**
     * The no-argument form leaves what at 0. The subclasses in this package also end up with 0,
     * through their implicit super call.
     */
    public DialogConfirmationEvent() {
        this.what = 0;
    }

    public DialogConfirmationEvent(int what) {
        this.what = what;
    }

    public DialogConfirmationEvent(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<DialogConfirmationEvent> CREATOR = new Creator<DialogConfirmationEvent>() {
        @Override
        public DialogConfirmationEvent createFromParcel(Parcel in) {
            return new DialogConfirmationEvent(in);
        }

        @Override
        public DialogConfirmationEvent[] newArray(int size) {
            return new DialogConfirmationEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
    }
}
