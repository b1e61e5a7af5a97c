/*
 * A parcelable dialog-rejection event that carries one int code, what. writeToParcel stores it and
 * CREATOR rebuilds it through the Parcel constructor, so both must keep reading and writing in the
 * same order.
 */
package com.banking.bankinglibrary.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dialog Rejection event
 */
public class DialogRejectionEvent implements Parcelable {

    public final int what;

    /**
     * Leaves what at 0 when no code is supplied.
     */
    public DialogRejectionEvent() {
        this.what = 0;
    }

    public DialogRejectionEvent(int what) {
        this.what = what;
    }

    public DialogRejectionEvent(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<DialogRejectionEvent> CREATOR = new Creator<DialogRejectionEvent>() {
        @Override
        public DialogRejectionEvent createFromParcel(Parcel in) {
            return new DialogRejectionEvent(in);
        }

        @Override
        public DialogRejectionEvent[] newArray(int size) {
            return new DialogRejectionEvent[size];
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
