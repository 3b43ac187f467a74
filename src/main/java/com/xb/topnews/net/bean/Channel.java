/*
 * Holds a channel's cid, name and home flag, and moves them through an Android Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them. A field added to
 * one must go in at the same place in the other. getIntCid converts the string cid to an int each
 * time it is called.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {
    private String cid;
    private String name;
    private boolean home;

    public Channel() {
    }

    protected Channel(Parcel in) {
        cid = in.readString();
        name = in.readString();
        // writeToParcel writes only 1 or 0, and any non-zero byte reads back as true.
        home = in.readByte() != 0;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The cid as a number; 0 when it is missing or not numeric.
     */
    public int getIntCid() {
        // parseInt neither trims nor widens. "42" gives 42, but " 42" and "3000000000" (beyond int
        // range) both throw and so give 0.
        try {
            return Integer.parseInt(cid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHome() {
        return home;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeByte((byte) (home ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
