/*
 * Immutable parcelable value holding a row type, a target id and a display name, with getters for
 * each. The Parcel constructor reads an int and then two strings, in the same order that
 * writeToParcel writes them. Android rebuilds instances through CREATOR. The read and write
 * sequences must change together, or the fields will come back shifted.
 */
package com.banking.bankinglibrary.adapters.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class RowTrackingStruct implements Parcelable {
	private final int mRowType;
	private final String mTargetId;
	private final String mDisplayName;

	public RowTrackingStruct(int aType, String aTargetId, String aDisplayName) {
		mRowType = aType;
		mTargetId = aTargetId;
		mDisplayName = aDisplayName;
	}

	public RowTrackingStruct(Parcel in) {
		mRowType = in.readInt();
		mTargetId = in.readString();
		mDisplayName = in.readString();
	}

	public static final Parcelable.Creator<RowTrackingStruct> CREATOR = new Parcelable.Creator<RowTrackingStruct>() {
		@Override
		public RowTrackingStruct createFromParcel(Parcel in) {
			return new RowTrackingStruct(in);
		}

		@Override
		public RowTrackingStruct[] newArray(int size) {
			return new RowTrackingStruct[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public int getRowType() {
		return mRowType;
	}

	public String getTargetId() {
		return mTargetId;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(mRowType);
		out.writeString(mTargetId);
		out.writeString(mDisplayName);
	}
}
