/*
 * Describes one novel for lists and moves it through an Android Parcel. readChapter is the only
 * field with a setter, so it is the one part that code can change after the bean is built. The
 * Parcel constructor and writeToParcel share one field order: the long id, four strings, then hot
 * and readChapter.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelBean implements Parcelable {
    private long storyId;
    private String storyName;
    private String cover;
    private String summary;
    private String categoryName;
    private int hot;
    private int readChapter;

    protected NovelBean(Parcel in) {
        // Each read must use the same type as its write. Reading the id with readInt would consume
        // only half of it and shift every later field.
        storyId = in.readLong();
        storyName = in.readString();
        cover = in.readString();
        summary = in.readString();
        categoryName = in.readString();
        hot = in.readInt();
        readChapter = in.readInt();
    }

    public long getStoryId() {
        return storyId;
    }

    public String getStoryName() {
        return storyName;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getHot() {
        return hot;
    }

    public int getReadChapter() {
        return readChapter;
    }

    /**
     * Changes only this instance; a copy parcelled earlier keeps the old chapter value.
     */
    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(storyId);
        dest.writeString(storyName);
        dest.writeString(cover);
        dest.writeString(summary);
        dest.writeString(categoryName);
        dest.writeInt(hot);
        dest.writeInt(readChapter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NovelBean> CREATOR = new Creator<NovelBean>() {
        @Override
        public NovelBean createFromParcel(Parcel in) {
            return new NovelBean(in);
        }

        @Override
        public NovelBean[] newArray(int size) {
            return new NovelBean[size];
        }
    };
}
