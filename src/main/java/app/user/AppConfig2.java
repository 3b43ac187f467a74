/*
 * Keeps the app's shared runtime state in one eagerly created singleton that every caller reaches
 * through getInstance(). NewsApplication installs the network delegate and stores the register
 * result here at startup, and its delegate reads the session values back from here. Each setter
 * replaces its value; nothing is synchronized. Each getter returns null (false for the cache flag)
 * until its setter has run, and getAppStatus and getConfig read one and the same field.
 */
package app.user;

import android.content.Context;

import com.xb.usermanager.bean.RegisterBean;
import com.xb.usermanager.bean.UserBean;
import com.xb.usermanager.bean.reportevent.UserRequestReportBean;

import java.util.List;
import java.util.Map;

/**
 * The app's one config: the network delegate that the app installs, the session, the current
 * user, the register config (which is also the app status) and the rewarded-video cache state.
 */
public class AppConfig2 {
    private static final AppConfig2 INSTANCE = new AppConfig2();

    /**
     * Each constant carries a lowercase string in value, e.g. PHONE has "phone".
     */
    public enum LoginPlatform {
        PHONE("phone"), FACEBOOK("facebook"), LINE("line");

        public final String value;

        LoginPlatform(String value) {
            this.value = value;
        }
    }

    /**
     * What the request engine asks of the app.
     */
    public interface NetworkDelegate {
        /**
         * NewsApplication's delegate answers with the session id, session uid and user token, read
         * from this singleton on every call.
         */
        Map<String, Object> getBaseParams();

        String getUserAgent(Context context);

        /**
         * In NewsApplication's delegate, whole seconds since its onCreate ran.
         */
        int getDuration();

        void saveCookies(String url, List<String> cookies);

        void reportRequest(UserRequestReportBean report);

        boolean isDebug();
    }

    /**
     * Null until NewsApplication.onCreate installs it, so a caller reading it earlier gets null.
     */
    private NetworkDelegate networkDelegate;
    private String sessionId, sessionUid, sessionAlias, userToken;
    private UserBean currentUser;
    /**
     * Written by the register callback in NewsApplication only on success; a failed register there
     * leaves it null.
     */
    private RegisterBean config;
    private boolean rewardedVideoCache;

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    public NetworkDelegate getNetworkDelegate() {
        return networkDelegate;
    }

    public void setNetworkDelegate(NetworkDelegate networkDelegate) {
        this.networkDelegate = networkDelegate;
    }

    /**
     * The app status is the register config; null until it is set.
     */
    public RegisterBean getAppStatus() {
        return config;
    }

    public RegisterBean getConfig() {
        return config;
    }

    public void setConfig(RegisterBean config) {
        this.config = config;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionUid() {
        return sessionUid;
    }

    public void setSessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }

    public String getSessionAlias() {
        return sessionAlias;
    }

    public void setSessionAlias(String sessionAlias) {
        this.sessionAlias = sessionAlias;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public UserBean getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserBean currentUser) {
        this.currentUser = currentUser;
    }

    public boolean hasRewardedVideoCache() {
        return rewardedVideoCache;
    }

    public void setRewardedVideoCache(boolean rewardedVideoCache) {
        this.rewardedVideoCache = rewardedVideoCache;
    }
}
