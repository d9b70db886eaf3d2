/*
 * Moves a palm detection outcome (an int code, an int array and a quality int) across Android
 * Parcels; writeToParcel, the Parcel constructor and readFromParcel must all use the same field
 * order.
 */
package com.quanetia.edk.palm.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZkPalmDetectResult implements Parcelable {

	public int result = 0;

	public int[] roi = null;

	public int templateQuality = 0;

	protected ZkPalmDetectResult(Parcel in) {
		result = in.readInt();
		// Gives back null when writeToParcel wrote a null array.
		roi = in.createIntArray();
		templateQuality = in.readInt();
	}

	public ZkPalmDetectResult() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(result);
		dest.writeIntArray(roi);
		dest.writeInt(templateQuality);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Refills this existing object in place, unlike CREATOR, which builds a new one.
	 */
	public void readFromParcel(Parcel in) {
		result = in.readInt();
		roi = in.createIntArray();
		templateQuality = in.readInt();
	}

	public static final Creator<ZkPalmDetectResult> CREATOR = new Creator<ZkPalmDetectResult>() {
		@Override
		public ZkPalmDetectResult createFromParcel(Parcel in) {
			return new ZkPalmDetectResult(in);
		}

		@Override
		public ZkPalmDetectResult[] newArray(int size) {
			return new ZkPalmDetectResult[size];
		}
	};
}
