/*
 * Bundles a palm extraction outcome (an int code, an int array, two quality ints and two
 * byte-array templates) for passing across Android Parcels. The six fields travel in one fixed
 * order that writeToParcel, the Parcel constructor and readFromParcel must all share, because a
 * mismatch shifts every later read.
 */
package com.quanetia.edk.palm.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZkPalmExtractResultEx implements Parcelable {

	public int result = 0;

	public int[] rect = null;

	public int imageQuality = 0;

	public int templateQuality = 0;

	public byte[] preRegTemplate = null;

	public byte[] verTemplate = null;

	protected ZkPalmExtractResultEx(Parcel in) {
		result = in.readInt();
		rect = in.createIntArray();
		imageQuality = in.readInt();
		templateQuality = in.readInt();
		preRegTemplate = in.createByteArray();
		verTemplate = in.createByteArray();
	}

	/**
	 * Stores the given arrays by reference, so later changes the caller makes to them show through
	 * this object.
	 */
	public ZkPalmExtractResultEx(int result, int[] rect, int imageQuality, int templateQuality, byte[] preRegTemplate, byte[] verTemplate) {
		this.result = result;
		this.rect = rect;
		this.imageQuality = imageQuality;
		this.templateQuality = templateQuality;
		this.preRegTemplate = preRegTemplate;
		this.verTemplate = verTemplate;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(result);
		dest.writeIntArray(rect);
		dest.writeInt(imageQuality);
		dest.writeInt(templateQuality);
		// Either template may be null: writeByteArray records that, and createByteArray returns
		// null for it on reading.
		dest.writeByteArray(preRegTemplate);
		dest.writeByteArray(verTemplate);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		result = in.readInt();
		rect = in.createIntArray();
		imageQuality = in.readInt();
		templateQuality = in.readInt();
		preRegTemplate = in.createByteArray();
		verTemplate = in.createByteArray();
	}

	public static final Creator<ZkPalmExtractResultEx> CREATOR = new Creator<ZkPalmExtractResultEx>() {
		@Override
		public ZkPalmExtractResultEx createFromParcel(Parcel in) {
			return new ZkPalmExtractResultEx(in);
		}

		@Override
		public ZkPalmExtractResultEx[] newArray(int size) {
			return new ZkPalmExtractResultEx[size];
		}
	};
}
