/*
 * Holds an array of IconsBean entries; each is an id, title, icon, badge and url string with
 * getters only. Unset values read as null, the icons array included, so callers must check it
 * before iterating.
 */
package com.xb.topnews.net.bean;

public class PinnedEntryBean {
    private IconsBean[] icons;

    public IconsBean[] getIcons() {
        return icons;
    }

    public static class IconsBean {
        private String id;
        private String title;
        private String icon;
        private String badge;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getBadge() {
            return badge;
        }

        public String getUrl() {
            return url;
        }
    }
}
