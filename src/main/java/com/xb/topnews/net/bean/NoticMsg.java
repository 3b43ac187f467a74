/*
 * Carries a notice message's five strings and moves them through an Android Parcel in one fixed
 * order, msgId first and link last. There is no no-argument constructor, so Java code outside a
 * subclass builds instances only from a Parcel.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticMsg implements Parcelable {
    private String msgId;
    private String title;
    private String text;
    private String source;
    private String link;

    /**
     * Must read the strings in exactly the order writeToParcel writes them. Swapping two reads
     * would not fail; it would silently swap the two fields.
     */
    protected NoticMsg(Parcel in) {
        msgId = in.readString();
        title = in.readString();
        text = in.readString();
        source = in.readString();
        link = in.readString();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(source);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticMsg> CREATOR = new Creator<NoticMsg>() {
        @Override
        public NoticMsg createFromParcel(Parcel in) {
            return new NoticMsg(in);
        }

        @Override
        public NoticMsg[] newArray(int size) {
            // The returned array holds only nulls until the Parcel machinery fills it.
            return new NoticMsg[size];
        }
    };
}
