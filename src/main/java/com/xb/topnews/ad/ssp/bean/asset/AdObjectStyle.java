/*
 * Pairs each style constant with its numeric id, 1 to 5 in declaration order.
 */
package com.xb.topnews.ad.ssp.bean.asset;

public enum AdObjectStyle {
    FLOW_IMG_S_ONE(1),
    FLOW_IMG_S_THREE(2),
    FLOW_IMG_B(3),
    FLOW_GIF(4),
    FLOW_VIDEO(5);

    public final int styleId;

    AdObjectStyle(int styleId) {
        this.styleId = styleId;
    }

    /**
     * Null for an id that no style has.
     */
    public static AdObjectStyle fromStyleId(int styleId) {
        // A linear scan of the five constants: 3 gives FLOW_IMG_B, while 0 or 6 gives null.
        for (AdObjectStyle style : values()) {
            if (style.styleId == styleId) {
                return style;
            }
        }
        return null;
    }
}
