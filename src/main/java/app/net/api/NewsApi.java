/*
 * Builds the HTTP calls for news and video feeds, article detail and recommendations, novels,
 * home-page entries and offer-wall install/open reports. Every method follows one pattern: it
 * creates a RequestBuilder for a fixed URL, adds parameters, and serializes the builder's JSON
 * parameter object to a string. It then passes the URL, that body, a JsonCodec for the expected
 * type and the caller's callback to RequestExecutor, and returns the HttpCall. The methods keep no
 * state of their own, but several read process-wide values at call time: SDK cache info, Operator
 * fields, AppPrefs image status and Build device fields. Feed calls mark refresh versus load-more
 * with the string parameter "d" and leave out negative top_id and bottom_id values.
 */
package app.net.api;

import android.os.Build;
import android.text.TextUtils;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import news.offerwall.Operator;
import app.client.core.component.AppComponents;
import app.prefs.AppPrefs;
import app.http.request.core.call.HttpCall;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.BoutiqueNewsWrapper;
import com.xb.topnews.net.bean.DeletedArticles;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.HomeOtherConfigBean;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.NewsDetail;
import com.xb.topnews.net.bean.NovelBanner;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelChapterBean;
import com.xb.topnews.net.bean.NovelChapterWrapper;
import com.xb.topnews.net.bean.NovelContentBean;
import com.xb.topnews.net.bean.NovelListWrapper;
import com.xb.topnews.net.bean.NovelRecommendCategorys;
import com.xb.topnews.net.bean.PullNewsWrapper;

public class NewsApi {

    public enum  ContentKind {

        @SerializedName("article")          ARTICLE("article"),
        @SerializedName("comment")          COMMENT("comment"),
        @SerializedName("advert")           ADVERT("advert"),
        @SerializedName("topic")            TOPIC("topic"),
        @SerializedName("hot_topics")       HOT_TOPICS("hot_topics"),
        @SerializedName("pk_topic")         PK_TOPIC("pk_topic"),
        @SerializedName("link")             LINK("link")
        ;

        public final String paramValue;

        ContentKind(String paramValue) {
            this.paramValue = paramValue;
        }

        /**
         * Linear scan using TextUtils.equals, which treats two nulls as equal. Because no constant
         * has a null paramValue, a null or unknown value returns null rather than throwing, so
         * callers must handle null. Example: "pk_topic" gives PK_TOPIC, while "video" gives null.
         */
        public static ContentKind fromValue(String value) {
            for (ContentKind kind : ContentKind.values()) {
                if (TextUtils.equals(kind.paramValue, value)) {
                    return kind;
                }
            }
            return null;
        }
    }

    private static final String apiUrlHotList = "https://rec.feedapp.example" + "/v1/hot_list";
    public static HttpCall getHotList(String rankType
            , int page
            , Callback<News[]> callback
    )   {

        RequestBuilder requestBuilder = new RequestBuilder(apiUrlHotList);

        // rankType is sent unchanged, and the hot-list items are read from the reply's "data"
        // field as a News array.
        requestBuilder.addParam("rank_type", rankType);
        // Sent together with a fixed page size of 10.
        requestBuilder.addParam("page", page);
        requestBuilder.addParam("limit", 10);

        // The "feeds" cache info is read from the global SDK cache when the request is built, so
        // it reflects the cache state at call time.
        requestBuilder.addParam("sdk_cache", AppComponents.getInstance().getSdkCache().getCacheInfo("feeds"));
        // 添加渠道信息
        requestBuilder.addParam("operator_id", Operator.operatorId);
        requestBuilder.addParam("operator_name", Operator.operatorName);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(News[].class, new String[]{"data"}), callback);
    }

    //获取精选文章
    private static final String apiUrlGetBoutiqueArticles = "https://rec.feedapp.example"+"/v1/boutique/article_list";
    //d=0(刷新) 1(加载更多)
    public static HttpCall getBoutiqueArticles(boolean refresh
            ,long boutiqueId
            ,String pageToken
            ,long topId
            ,long bottomId
            , Callback<BoutiqueNewsWrapper> callback
    )   {

        RequestBuilder requestBuilder = new RequestBuilder(apiUrlGetBoutiqueArticles);

        // boutique_id and page_token are always added; only the two edge ids below are
        // conditional.
        requestBuilder.addParam("boutique_id",boutiqueId);
        requestBuilder.addParam("page_token",pageToken);
        requestBuilder.addParam("d",refresh ? "0":"1");
        // Negative ids are left out, so any negative value marks an absent edge. For example,
        // topId=-1 with bottomId=57 sends only bottom_id=57.
        if(topId >= 0){
            requestBuilder.addParam("top_id",topId);
        }
        if(bottomId >= 0){
            requestBuilder.addParam("bottom_id",bottomId);
        }
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(BoutiqueNewsWrapper.class, new String[]{"data"}), callback);
    }
    //删除文章列表
    private static final String APIurlDeletedArticles= "https://rec.feedapp.example"+"/api/content/deleted_articles";
    public static HttpCall getDeletedArticles(int list_id
            , Callback<DeletedArticles> callback
    )   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlDeletedArticles);

        // list_id is sent as a number, and the result is read from "data" into DeletedArticles.
        requestBuilder.addParam("list_id",list_id);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(DeletedArticles.class, new String[]{"data"}), callback);
    }



    //获取性别分类的小说
    private static final String APIurlGeNovelList= "https://novel.feedapp.example"+"/v1/novel/get_gender_novel_list";
    public static HttpCall getGenderNovelList(int page
            ,int category_id
            ,int male
            , Callback<NovelListWrapper> callback
                  )   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGeNovelList);

        // All three values are sent as ints, and male is an int flag rather than a boolean. Unlike
        // most calls here, the codec gets no field path, so NovelListWrapper is mapped from the
        // reply as a whole.
        requestBuilder.addParam("page",page);
        requestBuilder.addParam("category_id",category_id);
        requestBuilder.addParam("male",male);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelListWrapper.class), callback);
    }


    /**
     * Holds only the host; getHomeFeed appends the video or main home_feed path on each call.
     */
    private static final String APIurlGetHomeFeedNews
            = "https://rec.feedapp.example";

    /** 获取主页信息流, 接口地址区分视频/资讯
     * @param isVideo 是否为视频列表.
     * @param userAction 是否为用户主动操作产生的刷新
     * @param cid 频道ID
     * @param top_id 列表中最新加载新闻的ID
     * @param bottom_id 列表中最老加载新闻的ID
     */
    public static HttpCall getHomeFeed(boolean isVideo
            , boolean userAction
            , String cid
            , long top_id
            , long bottom_id
            , Callback<PullNewsWrapper> callback)   {

        // isVideo picks "/api/video/home_feed" or "/api/main/home_feed" on the shared host.
        // getFeedNews uses the same two paths but sends d="1" and reads "data" as News[]. This
        // method sends d="0" and maps the whole reply to PullNewsWrapper.
        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetHomeFeedNews + (isVideo ? "/api/video/home_feed" : "/api/main/home_feed"));

        //是否是用户操作产生的刷新.
        requestBuilder.addParam("auto_refresh", userAction);

        // A null cid leaves the channel out of the request.
        if (cid != null) {
            requestBuilder.addParam("cid", cid);
        }
        requestBuilder.addParam("d", "0");
        // top_id and bottom_id are sent only when zero or greater, so a negative value marks an id
        // the list does not have yet.
        if(top_id >= 0){
            requestBuilder.addParam("top_id",top_id);
        }
        if(bottom_id >= 0){
            requestBuilder.addParam("bottom_id",bottom_id);
        }

        requestBuilder.addParam("sdk_cache", AppComponents.getInstance().getSdkCache().getCacheInfo("feeds"));
        // 添加渠道信息
        requestBuilder.addParam("operator_id", Operator.operatorId);
        requestBuilder.addParam("operator_name", Operator.operatorName);
        // 设备信息
        requestBuilder.addParam("device_model", Build.MODEL);
        requestBuilder.addParam("device_brand", Build.MANUFACTURER);
        // 列表新闻无图展示状态.
        requestBuilder.addParam("img_show_type", AppPrefs.getListNewsImgStatus());

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(PullNewsWrapper.class), callback);
    }

    private static final String APIurlGetShortVideoFeedNews
            = "https://rec.feedapp.example"+"/api/short_video/home_feed";

    /** 获取短视频信息流
     * @param userAction 是否为用户主动操作产生的刷新
     * @param d  0=刷新;1=加载更多
     * @param page 页码
     * @param readSrc 阅读来源
     */
    public static HttpCall getShortVideoFeed(boolean userAction
            , int d,int page,int readSrc
            , Callback<PullNewsWrapper> callback)   {

        // Same endpoint style as the home feed, but d comes from the caller and paging is by page
        // number rather than by top or bottom ids. No cid, sdk_cache or img_show_type is sent.
        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetShortVideoFeedNews);

        //是否是用户操作产生的刷新.
        requestBuilder.addParam("auto_refresh", userAction);
        // d+"" turns the int into its decimal string, so d goes out as a string like the literal
        // "0" and "1" in the other feed calls; for example, d=1 sends "1".
        requestBuilder.addParam("d", d+"");
        requestBuilder.addParam("read_src", readSrc);
        requestBuilder.addParam("page", page);

        // 添加渠道信息
        requestBuilder.addParam("operator_id", Operator.operatorId);
        requestBuilder.addParam("operator_name", Operator.operatorName);
        // 设备信息
        requestBuilder.addParam("device_model", Build.MODEL);
        requestBuilder.addParam("device_brand", Build.MANUFACTURER);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(PullNewsWrapper.class), callback);
    }
    private static final String APIurlGetMainEntrys
            = "https://config.feedapp.example"+"/v1/config/get_main_entry";

    /** 获取金刚区列表
     */
    public static HttpCall getMainEntry(Callback<HomeOtherConfigBean> callback)   {
        // Takes no parameters, and the entry configuration is read from "data" into
        // HomeOtherConfigBean.
        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetMainEntrys);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(HomeOtherConfigBean.class, new String[]{"data"}), callback);
    }


    private static final String APIurlGetArticleDetail
            = "https://rec.feedapp.example";

    public static HttpCall getArticleDetail(long contentId
            , String docId
            , Callback<NewsDetail> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetArticleDetail + "/api/content/article");

        // content_id is always sent, while doc_id is added only when docId is non-null.
        requestBuilder.addParam("content_id", contentId);
        if(docId!=null)
            requestBuilder.addParam("doc_id", docId);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NewsDetail.class, new String[]{"data"}), callback);
    }
    //获取所有章节列表
    private static final String APIurlGetAllChapters
            = "https://novel.feedapp.example"+"/v1/novel/get_all_chapters";
    /**
     * Fetches the chapter list for one story_id, decoded from "data".
     */
    public static HttpCall getAllChapters(long story_id
            , Callback<NovelChapterWrapper> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetAllChapters);

        requestBuilder.addParam("story_id", story_id);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelChapterWrapper.class, new String[]{"data"}), callback);
    }



    //小说中横幅
    private static final String APIurlGetBanners= "https://novel.feedapp.example"+"/v1/novel/get_banners";
    /**
     * Takes no parameters; banners come back as an array under "data".
     */
    public static HttpCall getBanners(Callback<NovelBanner[]> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetBanners);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelBanner[].class, new String[]{"data"}), callback);
    }
    //小说章节内容
    private static final String APIurlGetChapterContent= "https://novel.feedapp.example"+"/v1/novel/get_chapters_content";
    /**
     * A chapter is addressed by story_id plus chapter_index, and "data" is decoded into
     * NovelContentBean.
     */
    public static HttpCall getChapterContent(long story_id
            ,int chapter_index
            , Callback<NovelContentBean> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetChapterContent);

        requestBuilder.addParam("story_id", story_id);
        requestBuilder.addParam("chapter_index", chapter_index);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelContentBean.class, new String[]{"data"}), callback);
    }

    /**
     * Same URL as APIurlGetChapterContent. getChapterInfo sends the identical parameters and
     * differs only in decoding the reply as NovelChapterBean.
     */
    private static final String APIurlGetChapterInfo= "https://novel.feedapp.example"+"/v1/novel/get_chapters_content";
    public static HttpCall getChapterInfo(long story_id
            ,int chapter_index
            , Callback<NovelChapterBean> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetChapterInfo);

        requestBuilder.addParam("story_id", story_id);
        requestBuilder.addParam("chapter_index", chapter_index);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelChapterBean.class, new String[]{"data"}), callback);
    }

    //小说详情
    private static final String APIurlGetNovelInfo= "https://novel.feedapp.example"+"/v1/novel/get_novel_info";
    /**
     * Story details are fetched by story_id and read from "data".
     */
    public static HttpCall getNovelInfo(long story_id
            , Callback<NovelBean> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetNovelInfo);

        requestBuilder.addParam("story_id", story_id);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelBean.class, new String[]{"data"}), callback);
    }



    private static final String APIurlGetFeeds
            = "https://rec.feedapp.example";

    /**
     * Sends no auto_refresh or device fields, and decodes only the "data" array rather than a
     * PullNewsWrapper.
     */
    public static HttpCall getFeedNews(boolean isVideo
            , String cid
            , long top_id
            , long bottom_id
            , Callback<News[]> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetFeeds + (isVideo ? "/api/video/home_feed" : "/api/main/home_feed"));

        if (cid != null) {
            requestBuilder.addParam("cid", cid);
        }
        // Fixed "1" here, the opposite of the fixed "0" in getHomeFeed, which calls the same
        // paths.
        requestBuilder.addParam("d", "1");
        if(top_id >= 0){
            requestBuilder.addParam("top_id",top_id);
        }
        if(bottom_id >= 0){
            requestBuilder.addParam("bottom_id",bottom_id);
        }

        requestBuilder.addParam("sdk_cache", AppComponents.getInstance().getSdkCache().getCacheInfo("feeds"));
        // 添加渠道信息
        requestBuilder.addParam("operator_id", Operator.operatorId);
        requestBuilder.addParam("operator_name", Operator.operatorName);
        // 列表新闻无图展示状态.
        requestBuilder.addParam("img_show_type", AppPrefs.getListNewsImgStatus());

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(News[].class, new String[]{"data"}), callback);
    }




    //小说首页推荐
    private static final String APIurlGetNovelHomePage= "https://novel.feedapp.example"+"/v1/novel/get_home_page";
    /**
     * Takes no parameters, and with no field path NovelRecommendCategorys is mapped from the reply
     * as a whole.
     */
    public static HttpCall getNovelHomePage(Callback<NovelRecommendCategorys> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetNovelHomePage);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelRecommendCategorys.class), callback);
    }
    //小说推荐列表
    private static final String APIurlGetRecommendNovelList= "https://novel.feedapp.example"+"/v1/novel/get_recommend_list";
    /**
     * Pages by number only, and the whole reply maps to NovelListWrapper, the same type
     * getGenderNovelList uses.
     */
    public static HttpCall getRecommendNovelList(int page
            , Callback<NovelListWrapper> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIurlGetRecommendNovelList);
        requestBuilder.addParam("page",page);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NovelListWrapper.class), callback);
    }



    private static final String APIgetContentRecommend  = "https://rec.feedapp.example/api/content/content_recommend";
    /**
     * 相关文章推荐
     *
     * @param contentId 当前新闻 或视频的id
     * @param categoryId (分类)
     * @param readSrc  阅读来源
     */
    public static HttpCall getContentRecommend(long contentId
            , String categoryId
            , StatisticsAPI.ReadSource readSrc
            , Callback<News[]> callback) {

        // Unlike the feed calls, this reads the "relative" entry of the SDK cache instead of
        // "feeds".
        RequestBuilder requestBuilder = new RequestBuilder(APIgetContentRecommend);
        requestBuilder.addParam("content_id", contentId);
        requestBuilder.addParam("sdk_cache", AppComponents.getInstance().getSdkCache().getCacheInfo("relative"));

        // readSrc is optional; when present, its paramValue string is sent as read_src.
        if(readSrc != null) {
            requestBuilder.addParam("read_src",readSrc.paramValue);
        }
        // cids is added to this same object, which is then serialized for the body, so it is
        // included whether or not getParams hands back the builder's own object.
        JsonObject jsonParam = requestBuilder.getParams();
        JsonArray jsonArray = new JsonArray();
        // cids is always present. With a null categoryId it is an empty array; otherwise it holds
        // that single id.
        if(categoryId != null) {
            jsonArray.add(categoryId);
        }
        jsonParam.add("cids", jsonArray);
        return RequestExecutor.execute(requestBuilder.getUrl(), jsonParam.toString(),
                new JsonCodec<>(News[].class, new String[]{"data"}), callback);
    }

    private static final String API_URL_RELATE_FEED = "https://rec.feedapp.example/api/short_video/relate_feed";
    /** 相关推荐
     * @param contentId 视频ID;
     * @param playTime 播放时长;
     * @param duration 总时长;
     * @param doneCnt 完播次数.
     * @param likeActionOrCancel 是否点赞 是:true 否:false;
     * @param shareAction 是否分享 是:true 否:false;
     */
    public static  HttpCall getRelateFeed(long contentId
            , long playTime, long duration, int doneCnt, boolean likeActionOrCancel, boolean shareAction
            , Callback<PullNewsWrapper> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(API_URL_RELATE_FEED);

        requestBuilder.addParam("content_id", contentId);
        // duration and playTime are sent exactly as passed, with no unit conversion here.
        requestBuilder.addParam("duration", duration);
        requestBuilder.addParam("play_time", playTime);
        requestBuilder.addParam("done_cnt", doneCnt);
        // The flags go out as 1 or 0 integers, and comment_action is always 0 because no comment
        // flag is taken. For example, likeActionOrCancel=true with shareAction=false sends
        // like_action=1 and share_action=0.
        requestBuilder.addParam("like_action", likeActionOrCancel?1:0);
        requestBuilder.addParam("comment_action", 0);
        requestBuilder.addParam("share_action", shareAction?1:0);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(PullNewsWrapper.class), callback);

    }
    private static final String API_URL_V1_DETAIL_FEED = "https://rec.feedapp.example/v1/video/detail_feed";
    /** 视频详情信息流
     * @param read_src 阅读来源
     * @param cid 频道ID
     * @param contentId 视频id
     * @param page 页码
     * @param screen_width 播放器宽
     * @param screen_height 播放器高
     */
    public static  HttpCall getDetailFeed(int read_src
            , int cid
            , long contentId
            ,int page
            , int screen_width
            ,  int  screen_height
            , Callback<News[]> callback)   {

        // Requests one page of the detail feed for a video. d is always "1", page and content_id
        // select the slice, and "data" is read as News[].
        RequestBuilder requestBuilder = new RequestBuilder(API_URL_V1_DETAIL_FEED);

        requestBuilder.addParam("d", "1");
        requestBuilder.addParam("content_id", contentId);
        requestBuilder.addParam("page", page);
        // Width and height are sent as strings via String.valueOf, while page, read_src and cid go
        // out as numbers; for example, 1080 is sent as "1080".
        requestBuilder.addParam("screen_width", String.valueOf(screen_width));
        requestBuilder.addParam("screen_height", String.valueOf(screen_height));
        requestBuilder.addParam("read_src", read_src);
        requestBuilder.addParam("cid", cid);

        requestBuilder.addParam("sdk_cache", AppComponents.getInstance().getSdkCache().getCacheInfo("feeds"));
        // 添加渠道信息
        requestBuilder.addParam("operator_id", Operator.operatorId);
        requestBuilder.addParam("operator_name", Operator.operatorName);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(News[].class, new String[]{"data"}), callback);
    }

    private static final String APIhideBoutiqueModule  = "https://rec.feedapp.example/v1/hide_boutique_module";
    /** 移除精选模块
     * @param boutiqueId 精选模块ID
     *
     */
    public static HttpCall hideBoutiqueModule(long boutiqueId, Callback<EmptyResult> callback) {

        // Sends only boutique_id and decodes the reply into EmptyResult with no field path.
        RequestBuilder requestBuilder = new RequestBuilder(APIhideBoutiqueModule);

        requestBuilder.addParam("boutique_id", boutiqueId);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(EmptyResult.class), callback);
    }

    private static final String APIreportInstallApp
            = "https://rec.feedapp.example/v1/integral_wall/report_install_app";

    /**
     * Reports an offer-wall install result; xb_offer_id and used are sent unchanged.
     */
    public static HttpCall reportInstallApp(int xb_offer_id
            , boolean installResult
            , int used
            , Callback<EmptyResult> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIreportInstallApp);
        requestBuilder.addParam("xb_offer_id", xb_offer_id);
        // Success is coded 1 and failure 2, not 0; for example, installResult=false sends
        // install_result=2.
        requestBuilder.addParam("install_result", installResult ? 1 : 2);
        requestBuilder.addParam("used", used);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(EmptyResult.class), callback);
    }


    private static final String APIreportOpenApp
            = "https://rec.feedapp.example/v1/integral_wall/report_open_app";

    public static HttpCall reportOpenApp(int xb_offer_id
            , boolean openResult
            , Callback<EmptyResult> callback)   {

        RequestBuilder requestBuilder = new RequestBuilder(APIreportOpenApp);
        requestBuilder.addParam("xb_offer_id", xb_offer_id);
        // Uses the same 1/2 coding as reportInstallApp, so openResult=true sends open_result=1.
        requestBuilder.addParam("open_result", openResult ? 1 : 2);

        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(EmptyResult.class), callback);
    }
}
