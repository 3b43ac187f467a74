/*
 * Most tests queue a reply, make one request through call(), then read it back with sent(), so
 * replies and requests pair up strictly in order and each call needs exactly one sent(). Expected
 * bodies are lenient JSON compared as JsonElement trees: key order does not matter, but types do,
 * so '0' is a string and 0 a number. Singletons and statics set here persist into later tests
 * unless reset.
 */
package app.net.api;

import static com.mytopnews.stub.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.location.Address;
import android.location.Location;
import android.os.Build;

import app.client.core.component.AppComponents;
import app.client.core.net.http.Callback;
import app.client.core.popup.model.PopupAction;
import app.http.request.core.call.HttpCall;
import app.http.request.core.callback.ResponseListener;
import app.prefs.AppPrefs;
import app.user.AppConfig2;
import app.user.api.net.ResponseParser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.ad.ssp.bean.AdvertLinkInfo;
import com.xb.topnews.analytics.event.AnalyticsRecruitPoster;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.Comment;
import com.xb.topnews.net.bean.CountDownReward;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.FirstPopupBean;
import com.xb.topnews.net.bean.History;
import com.xb.topnews.net.bean.ListWrapper;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.NoticMsg;
import com.xb.topnews.net.bean.PullNewsWrapper;
import com.xb.topnews.net.bean.RemoteConfig;
import com.xb.topnews.net.bean.SearchArticleWrapper;
import com.xb.topnews.net.bean.SearchSuggest;

import java.util.Locale;
import java.util.function.Function;

import news.offerwall.Operator;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's API classes on the one request engine, against a MockWebServer reached through the
 * api.host setting: each call's path and JSON body, and the reply decoded into the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApisTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * Callback that records the outcome; code stays null until either method runs, which is what
     * call() waits on, and 0 marks success.
     */
    static class Result<T> implements Callback<T> {
        T data;
        Integer code;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            code = 0;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        // AppConfig2 is a shared singleton, so each test starts with no session or token whatever
        // an earlier test stored.
        AppConfig2.getInstance().setSessionId(null);
        AppConfig2.getInstance().setSessionUid(null);
        AppConfig2.getInstance().setUserToken(null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private static JsonElement json(String json) {
        return JsonParser.parseString(json);
    }

    /** Answers the request with the reply and returns the data that the callback got. */
    private <T> T call(String reply, Function<Callback<T>, HttpCall> request) throws Exception {
        // Queued before the request is made, so the reply is waiting when the request reaches the
        // server.
        server.enqueue(new MockResponse().setBody(reply));
        Result<T> result = new Result<>();
        request.apply(result);
        // Waits until either callback has fired; a failure code then trips the assertion below.
        idleUntil(() -> result.code != null);
        assertEquals(Integer.valueOf(0), result.code);
        return result.data;
    }

    /** The request's body, without the params that every request carries. */
    private JsonObject sent(String path) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        JsonObject body = json(request.getBody().readUtf8()).getAsJsonObject();
        // Every request must carry these three common fields; removing them leaves only the call's
        // own fields to compare.
        for (String key : new String[]{"reviewing", "product", "country_code"}) {
            assertNotNull(body.remove(key));
        }
        return body;
    }

    private static Channel channel(String cid, String name) {
        Channel channel = new Channel();
        channel.setCid(cid);
        channel.setName(name);
        return channel;
    }

    @Test
    public void advertApiSendsTheSlotsCacheAndDecodesAdverts() throws Exception {
        // Stored under article_bottom; the expected body shows the article-detail request sending
        // that entry as sdk_cache.
        AppComponents.getInstance().getSdkCacheStore().putSdkCache("article_bottom", "fb:1");
        AdvertData ad = call("{code:0,data:{style_id:3}}",
                cb -> AdvertApi.getArticleDetailAd(7, StatisticsAPI.ReadSource.NOVEL, cb));
        // The NOVEL read source is expected on the wire as read_src 8.
        assertEquals(json("{content_id:7,sdk_cache:'fb:1',read_src:8}"), sent("/v2/advert/article_detail"));
        assertEquals(3, ad.getStyleId());
        // When the result is discarded the type argument cannot come from an assignment, so the
        // lambda parameter is typed explicitly; the same pattern recurs below.
        call("{code:0,data:{}}", (Callback<AdvertData> cb) -> AdvertApi.getArticleDetailAd(7, null, cb));
        // A null read source leaves read_src out instead of sending null.
        assertFalse(sent("/v2/advert/article_detail").has("read_src"));

        // The crids array is sent as passed, and a two-element data array decodes to two
        // AdvertLinkInfo objects.
        AdvertLinkInfo[] links = call("{code:0,data:[{},{}]}",
                cb -> AdvertApi.getLandingPageCache(json("['c1']").getAsJsonArray(), cb));
        assertEquals(json("{crids:['c1']}"), sent("/get_landing_page_cache"));
        assertEquals(2, links.length);
    }

    @Test
    public void enqueueTaggedGetsTheUrlAsGivenAndHandsOnTheRawBody() throws Exception {
        // This test drives enqueueTagged directly, so it queues the reply itself instead of going
        // through call().
        server.enqueue(new MockResponse().setBody("<vast/>"));
        String[] body = new String[1];
        AdvertApi.enqueueTagged("https://track.ads.example/t?id=1", new ResponseListener() {
            @Override
            public void onResponse(String response) {
                body[0] = response;
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        idleUntil(() -> body[0] != null);
        RecordedRequest request = server.takeRequest();
        // The request must be a GET whose path and query match the given URL.
        assertEquals("GET /t?id=1 HTTP/1.1", request.getRequestLine());
        assertEquals("<vast/>", body[0]);
    }

    @Test
    public void appListApiLeavesOutANullListButSendsAnEmptyOne() throws Exception {
        // An empty array still goes out as install_list:[], the null second argument adds no key,
        // and a reply with no data still yields a non-null EmptyResult.
        assertNotNull(call("{code:0}", (Callback<EmptyResult> cb) -> AppListApi.reportAppList(new String[0], null, cb)));
        assertEquals(json("{install_list:[]}"), sent("/v2/report_apl"));
    }

    @Test
    public void interactionApiCodingsLocationCidsAndPagedLists() throws Exception {
        News news = ResponseParser.GSON.fromJson("{content_id:5}", News.class);
        // A false like is sent as like:-1, and liked_num is read from the top level of the reply,
        // not from data.
        int liked = call("{code:0,liked_num:12}", cb -> InteractionApi.likeArticle(news, false, cb));
        assertEquals(json("{content_id:5,like:-1}"), sent("/v1/article/like"));
        assertEquals(12, liked);

        Location location = new Location("gps");
        location.setLatitude(1.5);
        location.setLongitude(2.5);
        Comment comment = call("{code:0,data:{id:9}}",
                cb -> InteractionApi.postComment(NewsApi.ContentKind.ARTICLE, 5, null, "hi", location, null, cb));
        // The Location becomes a nested location object, and the null third argument adds no
        // doc_id key.
        assertEquals(json("{content_id:5,content:hi,location:{longitude:2.5,latitude:1.5}}"), sent("/v1/article/comment"));
        assertEquals(9, comment.getId());
        Address address = new Address(Locale.US);
        address.setCountryCode("US");
        // With a null kind the request still goes to the article comment path, and the Address
        // replaces the Location.
        call("{code:0,data:{}}", (Callback<Comment> cb) -> InteractionApi.postComment(null, 5, "d1", "hi", null, address, cb));
        // Unset Address fields are sent as explicit JSON nulls, which a tree comparison tells
        // apart from missing keys.
        assertEquals(json("{content_id:5,content:hi,doc_id:d1,location:{admin:null,sub_admin:null,locality:null,"
                + "thoroughfare:null,postal_code:null,country_code:US,country_name:null}}"), sent("/v1/article/comment"));

        Channel noCid = channel(null, "B");
        RemoteConfig config = call("{code:0,data:{ssp_advert_cfg:{}}}", cb -> InteractionApi.initConfig(
                new Channel[]{channel("1", "A"), noCid}, null, new Channel[0], new Channel[]{noCid}, cb));
        JsonObject body = sent("/v1/config/init");
        // The expected cids hold only the channel with a cid, under recommend.default, plus an
        // empty video.more list.
        assertEquals(json("{recommend:{default:[{id:'1',name:A}]},video:{more:[]}}"), body.get("cids"));
        assertEquals(Build.MANUFACTURER, body.get("manufacturer").getAsString());
        assertNotNull(config.getSspAdvertCfg());

        // The given page token is sent, and both the reply's data array and its top-level
        // page_token land in the ListWrapper.
        ListWrapper<History> page = call("{code:0,data:[{content_id:3},{content_id:4}],page_token:p2}",
                cb -> InteractionApi.getHistoryList("p1", cb));
        assertEquals(json("{page_token:p1}"), sent("/v1/article/history_list"));
        assertEquals(4, page.getList()[1].getContentId());
        assertEquals("p2", page.getPageToken());
    }

    @Test
    public void inviteApiReadsNestedAmountsAndRawElements() throws Exception {
        // Only the path of the full URL is checked; the amount comes from data.rewarded_xu, and
        // 2.5 is exact in float.
        float amount = call("{code:0,data:{rewarded_xu:2.5}}",
                cb -> InviteApi.getRewardAmount("https://sv-api-lottery.feedapp.example/v1/reward", cb));
        sent("/v1/reward");
        assertEquals(2.5f, amount, 0);

        // The callback_info string is parsed and sent as a JSON object, and the reply's data comes
        // back as a raw JsonElement.
        JsonElement data = call("{code:0,data:{x:[1]}}", cb -> InviteApi.reportPlacementCallback(
                "f", "s", "p", "https://cb.example/report", "{a:1}", cb));
        assertEquals(json("{from:f,source:s,placement_name:p,callback_info:{a:1}}"), sent("/report"));
        assertEquals(json("{x:[1]}"), data);
        call("{code:0}", (Callback<JsonElement> cb) -> InviteApi.reportPlacementCallback(
                "f", "s", "p", "https://cb.example/report", "{", cb));
        // Unparseable callback_info drops the key, yet the call still succeeds with code 0.
        assertFalse(sent("/report").has("callback_info"));

        call("{code:0}", (Callback<EmptyResult> cb) -> InviteApi.reportShare(InviteApi.SharePage.INVITE_CODE,
                AnalyticsRecruitPoster.PosterShareWay.FACEBOOK, cb));
        // The share page enum goes out as its wire name, the share way as its constant name.
        assertEquals(json("{share_page:invite_code_page,channel:FACEBOOK}"), sent("/share_agent/share_report"));
    }

    @Test
    public void loginApiReadsTheTopLevelCode() throws Exception {
        assertEquals("0", call("{code:0}", (Callback<String> cb) -> LoginApi.getLoginCode("app1", cb)));
        assertEquals(json("{appid:app1}"), sent("/get_login_code"));
    }

    @Test
    public void newsApiLeavesOutAbsentIdsAndCodesResults() throws Exception {
        // Stores the feeds cache entry and sets the operator statics, all of which the expected
        // body below must carry.
        AppComponents.getInstance().getSdkCacheStore().putSdkCache("feeds", "mt:2");
        Operator.operatorId = "45204";
        Operator.operatorName = "Op";
        // Null forces the list image status to be read afresh; AppPrefsTest shows it then comes
        // back as small.
        AppPrefs.listImgStatus = null;
        assertNotNull(call("{code:0}", (Callback<PullNewsWrapper> cb) -> NewsApi.getHomeFeed(true, false, null, -1, 0, cb)));
        JsonObject body = sent("/api/video/home_feed");
        // Device model and brand are removed and checked against Build first, leaving a body with
        // fixed values.
        assertEquals(Build.MODEL, body.remove("device_model").getAsString());
        assertEquals(Build.MANUFACTURER, body.remove("device_brand").getAsString());
        // Quoting matters: d and operator_id must be strings, bottom_id a number.
        assertEquals(json("{auto_refresh:false,d:'0',bottom_id:0,sdk_cache:'mt:2',operator_id:'45204',"
                + "operator_name:Op,img_show_type:small}"), body);

        News[] news = call("{code:0,data:[{content_id:1}]}", cb -> NewsApi.getContentRecommend(4, "12", null, cb));
        // sdk_cache is sent as an empty string rather than omitted, and the single cid becomes a
        // one-element cids array.
        assertEquals(json("{content_id:4,sdk_cache:'',cids:['12']}"), sent("/api/content/content_recommend"));
        assertEquals(1, news[0].getContentId());
        call("{code:0,data:[]}", (Callback<News[]> cb) ->
                NewsApi.getContentRecommend(4, null, StatisticsAPI.ReadSource.NOVEL, cb));
        // A null cid still sends cids as an empty array, and NOVEL adds read_src 8.
        assertEquals(json("{content_id:4,sdk_cache:'',read_src:8,cids:[]}"), sent("/api/content/content_recommend"));

        call("{code:0}", (Callback<EmptyResult> cb) -> NewsApi.reportInstallApp(3, false, 7, cb));
        assertEquals(json("{xb_offer_id:3,install_result:2,used:7}"), sent("/v1/integral_wall/report_install_app"));
    }

    @Test
    public void notificationApiSendsTheSceneOnlyWhenGiven() throws Exception {
        NoticMsg[] msgs = call("{code:0,data:[{msg_id:m1,title:T}]}", cb -> NotificationApi.getNotifications(null, cb));
        assertEquals(json("{}"), sent("/v1/notifications"));
        assertEquals("T", msgs[0].getTitle());
        call("{code:0,data:[]}", (Callback<NoticMsg[]> cb) ->
                NotificationApi.getNotifications(RemoteConfig.PullNotifyScene.LAUNCH, cb));
        assertEquals(json("{pull_notify_scene:1}"), sent("/v1/notifications"));
    }

    @Test
    public void popupApiSendsTheLastTaskOnlyWhenNotEmpty() throws Exception {
        FirstPopupBean popup = call("{code:0,data:{task_name:sign_in}}",
                cb -> PopupApi.getPopupQuery("home", PopupAction.APPEAR, "t1", cb));
        // The action goes out in lower case, with the last task name included.
        assertEquals(json("{location:home,action:appear,last_popup_task_name:t1}"), sent("/v1/popup/query"));
        assertEquals("sign_in", popup.getTaskName());
        call("{code:0,data:{}}", (Callback<FirstPopupBean> cb) -> PopupApi.getPopupQuery("home", PopupAction.CLOSE, "", cb));
        // An empty last task name leaves the key out rather than sending an empty string.
        assertEquals(json("{location:home,action:close}"), sent("/v1/popup/query"));
    }

    @Test
    public void searchApiSendsTheItemTypeOnlyWhenPositive() throws Exception {
        assertNotNull(call("{code:0,data:{}}", (Callback<SearchArticleWrapper> cb) -> SearchApi.searchArticles("k", 2, 0, cb)));
        // The body carries a size of 10 that the call did not pass, and the third argument 0 adds
        // no key.
        assertEquals(json("{query:k,size:10,page:2}"), sent("/api/search/article"));
        SearchSuggest[] suggests = call("{code:0,data:[{},{}]}", cb -> SearchApi.searchSuggest("k", cb));
        assertEquals(json("{query:k}"), sent("/api/search/suggest"));
        assertEquals(2, suggests.length);
    }

    @Test
    public void taskApiLeavesOutNullArgumentsAndSendsTheCacheState() throws Exception {
        AppConfig2.getInstance().setRewardedVideoCache(true);
        CountDownReward reward = call("{code:0,data:{bonus:{value:1.5}}}", cb -> TaskApi.claimReadingReward(
                null, null, 5, null, null, null, null, 30, 0.5f, 0, 1, cb));
        // All null arguments are left out, while zero numbers such as video_duration are still
        // sent.
        assertEquals(json("{content_id:5,read_seconds:30,read_progress:0.5,video_duration:0,read_completed_count:1,"
                + "has_rewarded_video_cache:true}"), sent("/v1/tasks/reading/reward"));
        assertEquals(1.5f, reward.getBonus().getValue(), 0);
        call("{code:0,data:{}}", (Callback<CountDownReward> cb) -> TaskApi.claimReadingReward(channel("12", "A"),
                StatisticsAPI.ReadSource.NOVEL, 5, News.ItemType.SMALL_IMG, json("{a:1}"), json("2"), false, 0, 0, 0, 0, cb));
        // The channel's cid "12" must arrive as the number 12, SMALL_IMG as item_type 1, and the
        // JSON arguments are embedded as-is.
        assertEquals(json("{cat_id:12,read_src:8,content_id:5,next_bonus:{a:1},bonus:2,item_type:1,auto_receive:false,"
                + "read_seconds:0,read_progress:0,video_duration:0,read_completed_count:0,has_rewarded_video_cache:true}"),
                sent("/v1/tasks/reading/reward"));
        // Resets the singleton flag so later tests do not see it set.
        AppConfig2.getInstance().setRewardedVideoCache(false);
    }
}
