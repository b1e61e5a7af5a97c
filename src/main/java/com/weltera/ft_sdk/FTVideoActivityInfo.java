/*
 * Holds the settings for a video session (identity, server addresses, company codes, room and
 * request ids, offline task data, terms version and a device flag) and passes them across Android
 * components as a Parcelable. The Parcel constructor, used by CREATOR, must read fields in exactly
 * the sequence writeToParcel emits them, since a Parcel stores values by position rather than by
 * name.
 */
package com.weltera.ft_sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class FTVideoActivityInfo implements Parcelable {
    public String firstName;
    public String lastName;
    public String email;

    public String appBuild;
    public String baseURL;
    public String companyCode;
    public String subCompanyCode;
    public String loadBalancerUrl;
    public String pushToken;
    public String note_id;
    public String to_person_group_id;

    public String room;
    public String video_request_id;
    public String authentication_key;

    public int offline;
    public int offline_person_flow_id;
    public String offline_note_id;

    public String userName;
    public String meetingCode;

    public int termsVersionID;

    public String callingCode;

    public boolean isPublicDevice;

    /**
     * No group value is kept: getGroup always returns an empty string and setGroup ignores its
     * argument, so the group never enters the parcel.
     */
    public String getGroup() {
        return "";
    }

    public void setGroup(String group) {
    }

    public FTVideoActivityInfo() {
    }

    /**
     * Reads 22 values: strings, three ints (offline, offline_person_flow_id, termsVersionID) at
     * their own positions, and a final byte for isPublicDevice; each read must match the type
     * written at that position in writeToParcel.
     */
    public FTVideoActivityInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        appBuild = in.readString();
        baseURL = in.readString();
        companyCode = in.readString();
        subCompanyCode = in.readString();
        loadBalancerUrl = in.readString();
        pushToken = in.readString();
        note_id = in.readString();
        to_person_group_id = in.readString();
        room = in.readString();
        video_request_id = in.readString();
        authentication_key = in.readString();
        offline = in.readInt();
        offline_person_flow_id = in.readInt();
        offline_note_id = in.readString();
        userName = in.readString();
        meetingCode = in.readString();
        termsVersionID = in.readInt();
        callingCode = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        isPublicDevice = in.readByte() != 0;
    }

    public static final Creator<FTVideoActivityInfo> CREATOR = new Creator<FTVideoActivityInfo>() {
        @Override
        public FTVideoActivityInfo createFromParcel(Parcel in) {
            return new FTVideoActivityInfo(in);
        }

        @Override
        public FTVideoActivityInfo[] newArray(int size) {
            return new FTVideoActivityInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means appending it here and at the matching point in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(appBuild);
        dest.writeString(baseURL);
        dest.writeString(companyCode);
        dest.writeString(subCompanyCode);
        dest.writeString(loadBalancerUrl);
        dest.writeString(pushToken);
        dest.writeString(note_id);
        dest.writeString(to_person_group_id);
        dest.writeString(room);
        dest.writeString(video_request_id);
        dest.writeString(authentication_key);
        dest.writeInt(offline);
        dest.writeInt(offline_person_flow_id);
        dest.writeString(offline_note_id);
        dest.writeString(userName);
        dest.writeString(meetingCode);
        dest.writeInt(termsVersionID);
        dest.writeString(callingCode);
        dest.writeByte((byte) (isPublicDevice ? 1 : 0));
    }
}
