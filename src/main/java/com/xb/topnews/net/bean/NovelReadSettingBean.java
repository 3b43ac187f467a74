/*
 * Holds the reader's display state (a night flag, a text size and two colour strings) and moves it
 * through an Android Parcel. The constants give day and night defaults, four background choices
 * and text size bounds. Nothing in this class applies them: the constructor and setters store
 * whatever they are given. The Parcel constructor and writeToParcel share one order: byte, int,
 * string, string.
 */
package com.xb.topnews.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader settings. Colours are "#RRGGBB" strings for Color.parseColor; sizes are in sp.
 */
public class NovelReadSettingBean implements Parcelable {
    public static final String DAY_TEXT_COLOR = "#333333";
    public static final String DAY_BG_COLOR = "#FFFFFF";
    public static final String NIGHT_TEXT_COLOR = "#8C8C8C";
    public static final String NIGHT_BG_COLOR = "#1E1E1E";
    public static final String CONTENT_BG_COLOR_1 = "#F5EEDC";
    public static final String CONTENT_BG_COLOR_2 = "#DDEEDD";
    public static final String CONTENT_BG_COLOR_3 = "#DCE6F2";
    public static final String CONTENT_BG_COLOR_4 = "#F2DEDE";
    /**
     * Bounds for textSize. No code here checks them, so whoever sets a size must keep it between
     * 10 and 30.
     */
    public static final int MIN_TEXT_SIZE = 10;
    public static final int MAX_TEXT_SIZE = 30;

    private boolean night;
    private int textSize;
    private String textColor;
    private String bgColor;

    /**
     * Takes every value as given, with no range or format check.
     */
    public NovelReadSettingBean(boolean night, int textSize, String textColor, String bgColor) {
        this.night = night;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    protected NovelReadSettingBean(Parcel in) {
        // writeToParcel stores night as 1 or 0, and any non-zero byte reads back as true.
        night = in.readByte() != 0;
        textSize = in.readInt();
        textColor = in.readString();
        bgColor = in.readString();
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (night ? 1 : 0));
        dest.writeInt(textSize);
        // Written after textSize and before bgColor; the two colour strings must keep this order
        // on both sides, or they come back swapped.
        dest.writeString(textColor);
        dest.writeString(bgColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NovelReadSettingBean> CREATOR = new Creator<NovelReadSettingBean>() {
        @Override
        public NovelReadSettingBean createFromParcel(Parcel in) {
            return new NovelReadSettingBean(in);
        }

        @Override
        public NovelReadSettingBean[] newArray(int size) {
            return new NovelReadSettingBean[size];
        }
    };
}
