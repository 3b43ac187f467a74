/*
 * Wraps one Bonus, which has a float value and a url. An unset bonus makes getBonus return null.
 */
package com.xb.topnews.net.bean;

public class CountDownReward {
    private Bonus bonus;

    public Bonus getBonus() {
        return bonus;
    }

    public static class Bonus {
        private float value;
        private String url;

        public float getValue() {
            return value;
        }

        public String getUrl() {
            return url;
        }
    }
}
