/*
 * Holds a chapter index and title, moved through an Android Parcel as an int then a string.
 * NovelChapterWrapper parcels arrays of it through CREATOR.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelChapter implements Parcelable {
    private int chapterIndex;
    private String title;

    /**
     * Must read chapterIndex before title, the order writeToParcel uses.
     */
    protected NovelChapter(Parcel in) {
        chapterIndex = in.readInt();
        title = in.readString();
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterIndex);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NovelChapter> CREATOR = new Creator<NovelChapter>() {
        @Override
        public NovelChapter createFromParcel(Parcel in) {
            return new NovelChapter(in);
        }

        @Override
        public NovelChapter[] newArray(int size) {
            return new NovelChapter[size];
        }
    };
}
