/*
 * Holds a pin string and a time string and carries them across Android Parcels, with pin then time
 * as the order for writeToParcel, the Parcel constructor and readFromParcel.
 */
package com.quanetia.edk.palm.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZkPalmLogBean implements Parcelable {

    public String pin;
    public String time;

    /**
     * Both fields start null, which writeString accepts and readString returns.
     */
    public ZkPalmLogBean() {
        this.pin = null;
        this.time = null;
    }

    protected ZkPalmLogBean(Parcel in) {
        pin = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites both fields of this instance, reading from the parcel's current position.
     */
    public void readFromParcel(Parcel in) {
        pin = in.readString();
        time = in.readString();
    }

    public static final Creator<ZkPalmLogBean> CREATOR = new Creator<ZkPalmLogBean>() {
        @Override
        public ZkPalmLogBean createFromParcel(Parcel in) {
            return new ZkPalmLogBean(in);
        }

        @Override
        public ZkPalmLogBean[] newArray(int size) {
            return new ZkPalmLogBean[size];
        }
    };
}
