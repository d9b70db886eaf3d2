/*
 * Pairs a pin string with a byte-array template for passing across Android Parcels; writeToParcel
 * writes pin then template, and the Parcel constructor and readFromParcel must read them in that
 * order.
 */
package com.quanetia.edk.palm.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZkPalmTemplateBean implements Parcelable {

	public String pin = null;

	public byte[] template = null;

	public ZkPalmTemplateBean() {
		this.pin = null;
		this.template = null;
	}

	protected ZkPalmTemplateBean(Parcel in) {
		pin = in.readString();
		template = in.createByteArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pin);
		// A null template is written as null and comes back null from createByteArray.
		dest.writeByteArray(template);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		pin = in.readString();
		template = in.createByteArray();
	}

	public static final Creator<ZkPalmTemplateBean> CREATOR = new Creator<ZkPalmTemplateBean>() {
		@Override
		public ZkPalmTemplateBean createFromParcel(Parcel in) {
			return new ZkPalmTemplateBean(in);
		}

		@Override
		public ZkPalmTemplateBean[] newArray(int size) {
			return new ZkPalmTemplateBean[size];
		}
	};
}
