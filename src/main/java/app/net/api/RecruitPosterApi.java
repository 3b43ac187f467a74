/*
 * Fetches the recruit poster by sending a request with no added parameters through
 * RequestExecutor. A JsonCodec for RecruitPosterInfo decodes the reply, which reaches the given
 * callback.
 */
package app.net.api;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.xb.topnews.net.bean.RecruitPosterInfo;

public class RecruitPosterApi {

    private static final String API_URL_GET_RECRUIT_POSTER = "https://sv-api-lottery.feedapp.example" + "/recruit_poster/get_recruit_poster";

    public static HttpCall getRecruitPoster(Callback<RecruitPosterInfo> callback) {
        final RequestBuilder requestBuilder = new RequestBuilder(API_URL_GET_RECRUIT_POSTER);
        // The body is the parameter object of a fresh builder serialized to a string; the returned
        // HttpCall lets the caller cancel.
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(RecruitPosterInfo.class), callback);
    }
}
