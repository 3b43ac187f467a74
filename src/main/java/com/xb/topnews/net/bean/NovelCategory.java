/*
 * A novel category with a fixed categoryId and a name, male and showType that setters can change.
 * It moves through an Android Parcel as an int, a string, an int and an int. The no-argument
 * constructor leaves every int at 0 and the name null. Because categoryId has no setter, such an
 * instance keeps id 0.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelCategory implements Parcelable {
    private int categoryId;
    private String categoryName;
    private int male;
    private int showType;

    public NovelCategory() {
    }

    /**
     * Reads in writeToParcel's order, so the two must change together.
     */
    protected NovelCategory(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        // male is an int rather than a boolean, so whatever int was written comes back unchanged.
        male = in.readInt();
        showType = in.readInt();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(male);
        dest.writeInt(showType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NovelCategory> CREATOR = new Creator<NovelCategory>() {
        @Override
        public NovelCategory createFromParcel(Parcel in) {
            return new NovelCategory(in);
        }

        @Override
        public NovelCategory[] newArray(int size) {
            return new NovelCategory[size];
        }
    };
}
