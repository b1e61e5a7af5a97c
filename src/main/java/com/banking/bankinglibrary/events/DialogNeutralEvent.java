/*
 * A parcelable neutral-button dialog event that holds a single int code. writeToParcel writes it
 * and the Parcel constructor reads it back, called through CREATOR, so the two must stay matched.
 */
package com.banking.bankinglibrary.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dialog Neutral event
 */
public class DialogNeutralEvent implements Parcelable {

    public final int what;

    /**
     * Defaults what to 0 when the caller gives no code.
     */
    public DialogNeutralEvent() {
        this.what = 0;
    }

    public DialogNeutralEvent(int what) {
        this.what = what;
    }

    public DialogNeutralEvent(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<DialogNeutralEvent> CREATOR = new Creator<DialogNeutralEvent>() {
        @Override
        public DialogNeutralEvent createFromParcel(Parcel in) {
            return new DialogNeutralEvent(in);
        }

        @Override
        public DialogNeutralEvent[] newArray(int size) {
            return new DialogNeutralEvent[size];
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
