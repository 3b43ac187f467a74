/*
 * Read-only user profile in two nested parts: account details, and a referral block whose Info
 * holds the invite code and text.
 */
package com.xb.usermanager.bean;

public class UserBean {
    private Account account;
    private Referral referral;

    public Account getAccount() {
        return account;
    }

    public Referral getReferral() {
        return referral;
    }

    /**
     * The account part: display details plus two login markers kept as ints rather than booleans.
     */
    public static class Account {
        private String avatar;
        private String gender;
        private String mobilePhone;
        private String nickname;
        private int facebookLogined;
        private int lineLogined;

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getNickname() {
            return nickname;
        }

        public int getFacebookLogined() {
            return facebookLogined;
        }

        public int getLineLogined() {
            return lineLogined;
        }
    }

    /**
     * The referral part; getInfo() returns null when info was never set, so callers check it
     * before reading the invite fields.
     */
    public static class Referral {
        private Info info;

        public Info getInfo() {
            return info;
        }

        public static class Info {
            private String inviteCode;
            private String inviteText;

            public String getInviteCode() {
                return inviteCode;
            }

            public String getInviteText() {
                return inviteText;
            }
        }
    }
}
