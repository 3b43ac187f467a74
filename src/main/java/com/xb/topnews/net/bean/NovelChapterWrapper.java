/*
 * Wraps an array of NovelChapter and parcels it whole. writeTypedArray writes a length and then
 * each chapter, and the constructor rebuilds them with NovelChapter.CREATOR.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelChapterWrapper implements Parcelable {
    private NovelChapter[] list;

    protected NovelChapterWrapper(Parcel in) {
        // A null array is written as length -1 and read back as null, so null survives a round
        // trip. An empty array comes back empty.
        list = in.createTypedArray(NovelChapter.CREATOR);
    }

    public NovelChapter[] getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(list, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NovelChapterWrapper> CREATOR = new Creator<NovelChapterWrapper>() {
        @Override
        public NovelChapterWrapper createFromParcel(Parcel in) {
            return new NovelChapterWrapper(in);
        }

        @Override
        public NovelChapterWrapper[] newArray(int size) {
            return new NovelChapterWrapper[size];
        }
    };
}
