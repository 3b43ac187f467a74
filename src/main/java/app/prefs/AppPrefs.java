/*
 * Persists app-wide flags, counters, timestamps, ids and JSON-mapped objects through the static
 * key-value helpers inherited from BasePrefs. It also adapts session and user data held by
 * AppConfig2 into the User and config shapes the rest of the app reads. Every member is static, so
 * callers never need an instance. Some values (ad config, app setting, list image status,
 * advertiser id, unique id) are also cached in public static fields: the getter loads the field
 * from storage while it is null, and the setter writes both storage and field. The key strings are
 * the storage contract, so renaming one orphans values already saved under it.
 */
package app.prefs;

import android.text.TextUtils;

import app.client.core.net.http.JsonCodec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xb.topnews.ad.ssp.bean.SspAdvertCfg;
import com.xb.topnews.localevent.SpeakerLocalEvent;
import com.xb.topnews.net.bean.AppConfig;
import com.xb.topnews.net.bean.DeletedArticles;
import com.xb.topnews.net.bean.DeviceInfo;
import com.xb.topnews.net.bean.SystemPushSettings;
import com.xb.topnews.net.bean.UnreadMessageCount;
import com.xb.topnews.net.bean.User;
import com.xb.usermanager.bean.RegisterBean;
import com.xb.usermanager.bean.UserBean;

import app.user.AppConfig2;

import java.util.Map;

public class AppPrefs extends BasePrefs {
    /**
     * Cached copies of the stored identifiers: null means not yet loaded, while "" means loaded
     * and absent or dropped by the length check.
     */
    public static String uniqueId, advertiserId;
    public static String listImgStatus;
    /**
     * In memory only: setDid and getDid never touch storage, unlike the did saved under "key.did".
     */
    public static String did;
    public static AppConfig.Setting setting;
    public static SspAdvertCfg adConfig;

    /**
     * Protected and passes nulls to the parent, since callers use only the static members.
     */
    protected AppPrefs() {
        super(null, null);
    }

    public static void setAppConfigSuccess(boolean isSuccess) {
        putBoolean("key.app_config_success", isSuccess);
    }

    /**
     * Both halves go under separate keys and are read back independently; each getter returns null
     * until this has been called.
     */
    public static void setStartupActivity(String id, String path) {
        putString("key.startup_activity_id", id);
        putString("key.startup_activity_path", path);
    }

    public static String getStartupActivityId() {
        return getString("key.startup_activity_id", null);
    }

    public static String getStartupActivityPath() {
        return getString("key.startup_activity_path", null);
    }

    public static UnreadMessageCount getUnreadMessageCount() {
        return getObject("key.unread_message_count", UnreadMessageCount.class);
    }

    public static void setUnreadMessageCount(UnreadMessageCount unreadMessageCount) {
        putObject("key.unread_message_count", unreadMessageCount);
    }

    public static SystemPushSettings getSystemPushSettings() {
        return getObject("key.system_push_settings", SystemPushSettings.class);
    }

    public static boolean isNewsdetailReadrewardGuideIcon() {
        return getBoolean("key.newsdetail.readreward.guide_icon", false);
    }

    public static void setNewsdetailReadrewardGuideIcon(boolean isNewsdetailReadrewardGuideIcon) {
        putBoolean("key.newsdetail.readreward.guide_icon", isNewsdetailReadrewardGuideIcon);
    }

    public static boolean isNewsdetailReadrewardGuideView() {
        return getBoolean("key.newsdetail.readreward.guide_view", false);
    }

    public static void setNewsdetailReadrewardGuideView(boolean isNewsdetailReadrewardGuideView) {
        putBoolean("key.newsdetail.readreward.guide_view", isNewsdetailReadrewardGuideView);
    }

    public static void setCumulativeReadrewardGuide(boolean isCumulativeReadrewardGuide) {
        putBoolean("key.cumulative.readreward.guide", isCumulativeReadrewardGuide);
    }

    public static boolean isCumulativeReadrewardGuide() {
        return getBoolean("key.cumulative.readreward.guide", false);
    }

    public static DeletedArticles getDeletedArticles() {
        return getObject("key.deleted_articles", DeletedArticles.class);
    }

    public static void setDeletedArticles(DeletedArticles deletedArticles) {
        putObject("key.deleted_articles", deletedArticles);
    }

    public static SpeakerLocalEvent getSpeakerLocalEvent() {
        return getObject("key.speaker_local_event", SpeakerLocalEvent.class);
    }

    public static void setSpeakerLocalEvent(SpeakerLocalEvent speakerLocalEvent) {
        putObject("key.speaker_local_event", speakerLocalEvent);
    }

    public static boolean isSignGuide() {
        return getBoolean("key.sign.guide", false);
    }

    public static void setSignGuide(boolean signGuide) {
        putBoolean("key.sign.guide", signGuide);
    }

    public static JsonObject getDeviceInfoJson() {
        JsonObject result = new JsonObject();
        // Serializes the device info to a tree and copies its top-level members into a fresh
        // object; if the tree is not an object (Gson gives JsonNull for null), the caller gets an
        // empty object rather than null.
        JsonElement jelement = JsonCodec.GSON.toJsonTree(DeviceInfo.getDeviceInfo());
        if (jelement.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject)jelement).entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static JsonObject getNetworkInfoJson() {
        JsonObject result = new JsonObject();
        // Same copying as getDeviceInfoJson, applied to the network info.
        JsonElement jelement = JsonCodec.GSON.toJsonTree(DeviceInfo.getNetworkInfo());
        if (jelement.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject)jelement).entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static SspAdvertCfg getAdConfig() {
        // While the field stays null, each call reads storage again, so a missing entry costs one
        // lookup per call.
        if (adConfig == null) {
            adConfig = getObject("key.ad_config", SspAdvertCfg.class);
        }
        return adConfig;
    }

    public static void setAdConfig(SspAdvertCfg cfg) {
        // Passing null also clears the cache, so the next get goes back to storage.
        putObject("key.ad_config", cfg);
        adConfig = cfg;
    }

    public static String getSessionId() {
        return AppConfig2.getInstance().getSessionId();
    }

    public static String getSessionUid() {
        return AppConfig2.getInstance().getSessionUid();
    }

    public static String getSessionAlias() {
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        // A null or empty alias is normalised to "", so callers need no null check.
        return TextUtils.isEmpty(AppConfig2.getInstance().getSessionAlias()) ? "" : AppConfig2.getInstance().getSessionAlias();
    }

    public static String getUserToken() {
        if (!TextUtils.isEmpty("")) {
            return "";
        }

        // Same normalisation: a missing token comes back as "".
        return TextUtils.isEmpty(AppConfig2.getInstance().getUserToken()) ? "" : AppConfig2.getInstance().getUserToken();
    }

    public static String getSspHost2() {
        if (TextUtils.isEmpty("")) {
            return AppConfig2.getInstance().getConfig() != null ? AppConfig2.getInstance().getConfig().getSspHost() : "";
        } else {
            return ".adserver.example";
        }
    }

    public static boolean isReviewing2() {
        // False whenever the config has not been loaded.
        return AppConfig2.getInstance().getConfig() != null
                && AppConfig2.getInstance().getConfig().isReviewing();
    }

    public static String getInviteCode2() {
        UserBean userBean = AppConfig2.getInstance().getCurrentUser();
        // Each link in the chain is checked, so a missing user, referral or info yields "" instead
        // of throwing.
        if (userBean != null && userBean.getReferral() != null && userBean.getReferral().getInfo() != null) {
            return userBean.getReferral().getInfo().getInviteCode();
        }
        return "";
    }

    public static String getInviteText2() {
        UserBean userBean = AppConfig2.getInstance().getCurrentUser();
        if (userBean != null && userBean.getReferral() != null && userBean.getReferral().getInfo() != null) {
            return userBean.getReferral().getInfo().getInviteText();
        }
        return "";
    }

    public static RegisterBean.AdflyConfig getAdflyConfig2() {
        // Null when the config is absent, so callers must handle that case.
        if (AppConfig2.getInstance().getConfig() != null) {
            return AppConfig2.getInstance().getConfig().getAdflyConfig();
        }
        return null;
    }

    public static User getCurrentUser() {
        return toUser(AppConfig2.getInstance().getCurrentUser());
    }

    public static User toUser(UserBean userBean) {
        // Returns null without an account; otherwise fields are copied one by one.
        if (userBean == null || userBean.getAccount() == null) return null;
        User user = new User();
        user.setAvatar(userBean.getAccount().getAvatar());
        // Exact match only: null, "Female" or any other value maps to MALE.
        if ("female".equals(userBean.getAccount().getGender())) {
            user.setGender(User.Gender.FEMALE);
        } else {
            user.setGender(User.Gender.MALE);
        }
        user.setPhone(userBean.getAccount().getMobilePhone());
        user.setNickname(userBean.getAccount().getNickname());
        // The id comes from the session uid, not from the bean passed in, and Long.parseLong
        // throws NumberFormatException if that uid is null or not numeric, such as "abc".
        user.setId(Long.parseLong(AppPrefs.getSessionUid()));
        // Stored as ints: any non-zero value, such as 1, means logged in.
        user.setFacebookLogined(userBean.getAccount().getFacebookLogined() != 0);
        user.setLineLogined(userBean.getAccount().getLineLogined() != 0);
        return user;
    }

    public static boolean isTriggerDebug() {
        return getBoolean("key.trigger_debug", false);
    }

    public static void markTriggerDebug() {
        putBoolean("key.trigger_debug", true);
    }

    public static int getTextFont() {
        // Defaults to 1 when no font setting has been saved.
        return getInt("text_font", 1);
    }

    public static void setTextFont(int textFont) {
        putInt("text_font", textFont);
    }

    public static void setPicMode(PicMode mode) {
        // Persisted by ordinal, so reordering the PicMode constants would change the meaning of
        // values already saved.
        putInt("pic_mode", mode.ordinal());
    }

    public static PicMode getPicMode() {
        // An unset value defaults to BIG_PIC. A saved NO_PIC (ordinal 2) reads back as SMALL_PIC,
        // and an out-of-range value such as 7 or -1 also falls back to SMALL_PIC, so NO_PIC is
        // never returned.
        int ordinal = getInt("pic_mode", PicMode.BIG_PIC.ordinal());
        PicMode[] values = PicMode.values();
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal] == PicMode.NO_PIC ? PicMode.SMALL_PIC : values[ordinal];
        } else {
            return PicMode.SMALL_PIC;
        }
    }

    public static void recordInstallTimestamp() {
        // Writes only while nothing is stored (0), so the first call fixes the install time and
        // later calls change nothing.
        if (getInstallTimestamp() == 0) {
            putLong("install_timestamp", System.currentTimeMillis());
        }
    }

    public static long getInstallTimestamp() {
        return getLong("install_timestamp", 0);
    }

    public static boolean isExitRewardShowed() {
        return getBoolean("key.exit_reward_showed", false);
    }

    public static void setExitRewardShowed(boolean exitRewardShowed) {
        putBoolean("key.exit_reward_showed", exitRewardShowed);
    }

    public static boolean isSignedPublishAgreement() {
        return getBoolean("key.signed_publish_agreement", false);
    }

    public static void setSignedPublishAgreement(boolean signedPublishAgreement) {
        putBoolean("key.signed_publish_agreement", signedPublishAgreement);
    }

    public static void setInstallVersion(String version) {
        putString("install_version", version);
    }

    public static String getInstallVersion() {
        return getString("install_version", null);
    }

    public static void setRemoteConfigFetchedTs(long ts) {
        putLong("key.remote_config_fetched_ts", ts);
    }

    public static void setCalendarEventTime(long time) {
        putLong("key.calendarevent.time", time);
    }

    public static long getCalendarEventTime() {
        return getLong("key.calendarevent.time", 0);
    }

    public static void markLoginOnce() {
        putBoolean("key.login_once", true);
    }

    public static boolean isAutoLocationCity() {
        // Defaults to true, unlike most flags here, so it stays on until the key is stored as
        // false.
        return getBoolean("key.auto_location_city", true);
    }

    public static boolean isFirstUpload() {
        // Also defaults to true when the key has never been written.
        return getBoolean("first_upload", true);
    }

    public static void setLazadaTimestamp(long timestamp) {
        putLong("key_lazada_timestamp", timestamp);
    }

    public static long getLazadaTimestamp() {
        return getLong("key_lazada_timestamp", 0);
    }

    public static void setInviteCode(String code) {
        putString("key.invite_code", code);
    }

    public static void setCommentEditorHintIndex(int index) {
        putInt("key.comment_editor_hint_index", index);
    }

    public static int getCommentEditorHintIndex() {
        return getInt("key.comment_editor_hint_index", 0);
    }

    public static boolean isShortvideoSlideTips() {
        // Defaults to true: the tips count as pending until setShortvideoSlideTips(false) is
        // called.
        return getBoolean("key.shortvideo.slide.tips", true);
    }

    public static void setShortvideoSlideTips(boolean isShortvideoSlideTips) {
        putBoolean("key.shortvideo.slide.tips", isShortvideoSlideTips);
    }

    public static void setAutoTranslate(boolean isAutoTranslate) {
        putBoolean("key.auto_translate", isAutoTranslate);
    }

    public static boolean isAutoTranslate() {
        return getBoolean("key.auto_translate", false);
    }

    public static void markUserHavePull() {
        putBoolean("key.user_have_pull", true);
    }

    public static void recordLbsInfoTime() {
        // Overwrites on every call, so getLbsInfoTime returns the latest recorded time, or 0 if
        // none.
        putLong("key.get_lbs_info_time", System.currentTimeMillis());
    }

    public static long getLbsInfoTime() {
        return getLong("key.get_lbs_info_time", 0);
    }

    public static void setDid(String did) {
        AppPrefs.did = did;
    }

    public static String getDid() {
        return did;
    }

    public static void setStoredDid(String did) {
        // Persists the did independently of the in-memory field; neither setter updates the other.
        putString("key.did", did);
    }

    public static String getStoredDid() {
        return getString("key.did", "");
    }

    public static AppConfig.Setting getAppSetting() {
        // Only loaded here, never written back; the field is public, so assigning it directly
        // changes what callers see without touching storage.
        if (setting == null) {
            setting = getObject("object.app_setting", AppConfig.Setting.class);
        }
        return setting;
    }

    public static long getAppOpenCount() {
        return getLong("key.app_open_count", 0);
    }

    public static void setRewardExplain(String rewardExplain) {
        putString("key.reward_explain", rewardExplain);
    }

    public static String getRewardExplain() {
        return getString("key.reward_explain", null);
    }

    public static void setFcmToken(String token) {
        putString("key.fcm.token", token);
    }

    public static String getFcmToken() {
        return getString("key.fcm.token", "");
    }

    public static void setListNewsImgStatus(String imgStatus) {
        putString("key.list_news_img_status", imgStatus);
        listImgStatus = imgStatus;
    }

    public static String getListNewsImgStatus() {
        if (listImgStatus == null) {
            // Defaults to "small" when nothing is stored; the setter keeps field and storage in
            // step.
            listImgStatus = getString("key.list_news_img_status", "small");
        }
        return listImgStatus;
    }

    public static String getAdvertiserId() {
        if (advertiserId == null) {
            advertiserId = getString("key.advertiser_id", "");
            // Values longer than 50 characters are treated as corrupt and dropped
            if (advertiserId != null && advertiserId.length() > 50) {
                remove("key.advertiser_id");
                advertiserId = "";
            }
        }
        return advertiserId;
    }

    public static void setAdvertiserId(String advertiserId) {
        // The length check runs only when loading, so a value longer than 50 characters set here
        // is returned from the cache unchanged.
        AppPrefs.advertiserId = advertiserId;
        putString("key.advertiser_id", advertiserId);
    }

    public static String getUniqueId() {
        if (uniqueId == null) {
            uniqueId = getString("key.unique_id", "");
            // Same 50-character cap as the advertiser id: an over-long value is removed from
            // storage and replaced with "".
            if (uniqueId != null && uniqueId.length() > 50) {
                remove("key.unique_id");
                uniqueId = "";
            }
        }
        return uniqueId;
    }

    public static void clearIdentifiers() {
        // Removes only the stored entries; the cached uniqueId and advertiserId fields keep their
        // loaded values, so the getters keep returning them until those fields are cleared.
        remove("key.uid");
        remove("key.unique_id");
        remove("key.advertiser_id");
    }

    /**
     * Stored by ordinal through setPicMode; see getPicMode for how NO_PIC is read back.
     */
    public enum PicMode {
        BIG_PIC, SMALL_PIC, NO_PIC
    }
}
