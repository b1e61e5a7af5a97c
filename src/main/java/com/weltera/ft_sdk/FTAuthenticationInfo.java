/*
 * Carries a person's external id, first and last name and email between Android components as a
 * Parcelable; the Parcel constructor, reached through CREATOR, reads back exactly what
 * writeToParcel wrote.
 */
package com.weltera.ft_sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class FTAuthenticationInfo implements Parcelable {

    public String external_person_id;
    public String firstName;
    public String lastName;
    public String email;

    public FTAuthenticationInfo() {}

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either side
     * would shift values into the wrong fields.
     */
    public FTAuthenticationInfo(Parcel in) {
        external_person_id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
    }

    public static final Creator<FTAuthenticationInfo> CREATOR = new Creator<FTAuthenticationInfo>() {
        @Override
        public FTAuthenticationInfo createFromParcel(Parcel in) {
            return new FTAuthenticationInfo(in);
        }

        @Override
        public FTAuthenticationInfo[] newArray(int size) {
            return new FTAuthenticationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(external_person_id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
    }
}
