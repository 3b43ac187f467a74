/*
 * Static helpers that each fetch one kind of advert or advert setting from the server and return
 * an HttpCall, with the parsed result passed to the caller's Callback. Most methods build a
 * RequestBuilder on API_HOST plus a path, add query fields, and pass the URL, the serialized
 * params and a JsonCodec for the expected bean to RequestExecutor.request. There is no state of
 * their own; several methods read the shared SdkCacheStore from AppComponents or the static
 * Operator.operatorName at call time. enqueueTagged is the exception: it fires a raw URL through
 * HttpFactory to a ResponseListener and returns nothing.
 */
package app.net.api;

import app.http.request.core.HttpFactory;
import app.http.request.core.builder.HttpRequestBuilder;
import app.http.request.core.builder.HttpRequestOptions;
import app.http.request.core.callback.ResponseListener;
import app.http.request.core.call.HttpCall;
import app.client.core.net.http.ApiConstants;
import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.client.core.component.AppComponents;
import news.offerwall.Operator;

import com.google.gson.JsonArray;
import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.ad.ssp.bean.AdvertLinkInfo;
import com.xb.topnews.ad.ssp.bean.SspAdvertCfg;
import com.xb.topnews.net.api.StatisticsAPI;

public class AdvertApi implements ApiConstants {

    /**
     * Sends a bare request to a full advert URL with no added params and reports through the
     * listener rather than a Callback, so the caller gets no HttpCall to cancel. It relies on
     * HttpFactory.create() returning an object that is also an HttpRequestOptions, or the cast
     * throws ClassCastException.
     */
    public static void enqueueTagged(String advertUrl, ResponseListener responseListener) {
        HttpRequestBuilder request = HttpFactory.create();
        request.url(advertUrl);
        ((HttpRequestOptions) request).build().enqueue(responseListener);
    }

    public static HttpCall getSspConfig(final Callback<SspAdvertCfg> callback) {
        String url = API_HOST + "/xb_sdk_integration";
        RequestBuilder builder = new RequestBuilder(url);
        // The codec is keyed on "ssp_advert_cfg" rather than "data", unlike the other advert calls
        // here.
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(SspAdvertCfg.class, "ssp_advert_cfg"), callback);
    }

    public static HttpCall getInterstitialAd(String sdkCache, final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/interstitial";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("source", "self");
        // Here and in getRewardedVideoAd the caller supplies sdk_cache. The article-detail, novel
        // and popup calls read it from the SdkCacheStore.
        builder.add("sdk_cache", sdkCache);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getArticleDetailAd(long contentId, StatisticsAPI.ReadSource readSource, Callback<AdvertData> callback) {
        String url = API_HOST + "/v2/advert/article_detail";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("content_id", contentId);
        // The cache is read from the "article_bottom" slot at the moment of the call, so any later
        // change to the store is not seen by this request.
        builder.add("sdk_cache", AppComponents.getInstance().getSdkCacheStore().getSdkCache("article_bottom"));
        // When readSource is null, read_src is left out of the request, not sent empty.
        if (readSource != null) {
            builder.add("read_src", readSource.paramValue);
        }
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getNovelAd(final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/novel";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("operator_name", Operator.operatorName);
        // Reads the "popup" slot, the same one getPopupAd uses, so both requests carry the same
        // cached value.
        builder.add("sdk_cache", AppComponents.getInstance().getSdkCacheStore().getSdkCache("popup"));
        builder.add("source", "paging");
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getPopupAd(final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/popup";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("operator_name", Operator.operatorName);
        builder.add("sdk_cache", AppComponents.getInstance().getSdkCacheStore().getSdkCache("popup"));
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getRewardedVideoAd(String sdkCache, final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/rewarded_video";

        RequestBuilder builder = new RequestBuilder(url);
        builder.add("source", "self");
        builder.add("sdk_cache", sdkCache);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getSplashAd(final Callback<AdvertData> callback) {
        String url = API_HOST + "/v2/advert/splash";
        RequestBuilder builder = new RequestBuilder(url);
        // Only the URL and whatever RequestBuilder adds by default are sent; getSmallVideoAd works
        // the same way.
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getLandingPageCache(final JsonArray cridArray, final Callback<AdvertLinkInfo[]> callback) {
        String url = API_HOST + "/get_landing_page_cache";
        RequestBuilder builder = new RequestBuilder(url);
        // The whole JsonArray of creative ids goes as a single "crids" field, and the reply is
        // decoded as an array of link infos, one per entry the server returns.
        builder.add("crids", cridArray);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertLinkInfo[].class, "data"), callback);
    }

    public static HttpCall getSmallVideoAd(final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/small_video";
        RequestBuilder builder = new RequestBuilder(url);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }

    public static HttpCall getInstreamAd(long articleId, StatisticsAPI.Source source,final Callback<AdvertData> callback) {
        String url = API_HOST + "/advert/instream";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("content_id", articleId);
        // source is dereferenced without a null check, so a null source throws
        // NullPointerException before any request is made.
        builder.add("source", source.paramValue);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(AdvertData.class, "data"), callback);
    }
}
