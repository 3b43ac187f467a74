/*
 * Builds and sends the app's requests for article reactions, saved articles, reading history,
 * comments, pinned entries, unread counts and remote configuration. Each static method creates a
 * RequestBuilder on a fixed endpoint and puts its parameters into it. It then hands the built URL,
 * the body as a string, a response codec and the caller's callback to RequestExecutor.execute, and
 * returns the resulting HttpCall. The class keeps no fields, so calls need no set-up and may come
 * in any order, with results arriving only through the callback. Most codecs are pointed at a
 * "data" key, while the plain acknowledgements decode into EmptyResult.
 */
package app.net.api;

import android.location.Address;
import android.location.Location;
import android.os.Build;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.ListParser;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.Comment;
import com.xb.topnews.net.bean.CommentDetail;
import com.xb.topnews.net.bean.CommentWrapper;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.History;
import com.xb.topnews.net.bean.InterfaceConfig;
import com.xb.topnews.net.bean.ListWrapper;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.NoInterestReason;
import com.xb.topnews.net.bean.PinnedEntryBean;
import com.xb.topnews.net.bean.PublishedCommentWrapper;
import com.xb.topnews.net.bean.RemoteConfig;
import com.xb.topnews.net.bean.UnreadInfo;

/**
 * 用户相关互动接口
 */
public class InteractionApi {
    /**
     * Takes the content id from the News object and sends the emotion's wire value. The codec is
     * pointed at the "code" key, so the callback gets a bare Integer rather than a bean.
     */
    public static HttpCall emoteArticle(final News news, final News.EmotionType emotion, final Callback<Integer> callback) {
        long contentId = news.getContentId();
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/emote");
        requestBuilder.put("content_id", contentId);
        requestBuilder.put("emotion", emotion.getValue());
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(Integer.class, new String[]{"code"}), callback);

    }

    public static HttpCall likeArticle(final News news, final boolean like, final Callback<Integer> callback) {
        long contentId = news.getContentId();
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/like");
        requestBuilder.put("content_id", contentId);
        // true becomes 1 and false becomes -1, so undoing a like sends -1, not 0. The Integer
        // passed back is read from "liked_num".
        requestBuilder.put("like", like ? 1 : -1);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(Integer.class, new String[]{"liked_num"}), callback);
    }

    public static HttpCall collectArticle(final long contentId, final boolean collect, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/collect");
        requestBuilder.put("content_id", contentId);
        // The flag goes out as a JSON boolean, unlike the like calls, which encode theirs as 1 or
        // -1.
        requestBuilder.put("collect", collect);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall removeCollected(final long[] contentIds, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/collected_list/remove");
        // The ids become a JSON array through the shared Gson instance.
        requestBuilder.put("content_ids", JsonCodec.GSON.toJsonTree(contentIds));
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    /**
     * Same body shape as removeCollected; only the endpoint differs.
     */
    public static HttpCall syncCollected(final long[] contentIds, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/collected_list/sync");
        requestBuilder.put("content_ids", JsonCodec.GSON.toJsonTree(contentIds));
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall getCollectedList(final String scrollId, final Callback<ListWrapper<History>> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/collected_list");
        // The scroll id is sent under the key page_token. ListParser reads a History array under
        // "data" and hands it back wrapped in a ListWrapper.
        requestBuilder.put("page_token", scrollId);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new ListParser<>(History[].class, new String[]{"data"}), callback);
    }

    /**
     * Same request and parsing as getCollectedList, against the history endpoint.
     */
    public static HttpCall getHistoryList(final String scrollId, final Callback<ListWrapper<History>> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/history_list");
        requestBuilder.put("page_token", scrollId);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new ListParser<>(History[].class, new String[]{"data"}), callback);
    }

    public static HttpCall getPublishedComments(final long targetUserId, final String pageToken, final Callback<PublishedCommentWrapper> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/published_list");
        // Only a positive id is sent; for 0 or a negative value the key is left out of the body.
        if (targetUserId > 0) requestBuilder.put("target_user_id", targetUserId);
        requestBuilder.put("page_token", pageToken);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(PublishedCommentWrapper.class, new String[]{"data"}), callback);
    }

    /**
     * Sends the comment text with the content id. The type parameter is not written into the body.
     * An optional location object can be attached, and the created Comment is decoded from "data".
     */
    public static HttpCall postComment(NewsApi.ContentKind type, final long contentId, final String docId, final String content, final Location location, final Address address, final Callback<Comment> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/comment");
        requestBuilder.put("content_id", contentId);
        requestBuilder.put("content", content);
        // doc_id is optional and is added only when non-null.
        if (docId != null) requestBuilder.put("doc_id", docId);
        // The location object is built only when at least one source is present. With only a
        // Location it holds longitude and latitude; with only an Address it holds the seven
        // address keys; with both it holds all nine.
        if (location != null || address != null) {
            JsonObject jsonObject = new JsonObject();
            if (location != null) {
                jsonObject.addProperty("longitude", location.getLongitude());
                jsonObject.addProperty("latitude", location.getLatitude());
            }

            if (address != null) {
                // Address getters can return null, and Gson's addProperty stores a null string as
                // JSON null, so every address key is still written.
                jsonObject.addProperty("admin", address.getAdminArea());
                jsonObject.addProperty("sub_admin", address.getSubAdminArea());
                jsonObject.addProperty("locality", address.getLocality());
                jsonObject.addProperty("thoroughfare", address.getThoroughfare());
                jsonObject.addProperty("postal_code", address.getPostalCode());
                jsonObject.addProperty("country_code", address.getCountryCode());
                jsonObject.addProperty("country_name", address.getCountryName());
            }
            requestBuilder.put("location", jsonObject);
        }
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(Comment.class, new String[]{"data"}), callback);
    }

    /**
     * Mirrors postComment, but it also sends the parent comment_id and has no doc_id. The location
     * object is built in the same way.
     */
    public static HttpCall replyComment(NewsApi.ContentKind type, final long contentId, final long commentId, final String content, final Location location, final Address address, final Callback<Comment> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/reply");
        requestBuilder.put("content_id", contentId);
        requestBuilder.put("comment_id", commentId);
        requestBuilder.put("content", content);
        if (location != null || address != null) {
            JsonObject jsonObject = new JsonObject();
            if (location != null) {
                jsonObject.addProperty("longitude", location.getLongitude());
                jsonObject.addProperty("latitude", location.getLatitude());
            }

            if (address != null) {
                jsonObject.addProperty("admin", address.getAdminArea());
                jsonObject.addProperty("sub_admin", address.getSubAdminArea());
                jsonObject.addProperty("locality", address.getLocality());
                jsonObject.addProperty("thoroughfare", address.getThoroughfare());
                jsonObject.addProperty("postal_code", address.getPostalCode());
                jsonObject.addProperty("country_code", address.getCountryCode());
                jsonObject.addProperty("country_name", address.getCountryName());
            }
            requestBuilder.put("location", jsonObject);
        }
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(Comment.class, new String[]{"data"}), callback);
    }

    public static HttpCall likeComment(final long commentId, final boolean like, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/like");
        requestBuilder.put("comment_id", commentId);
        // Uses the same 1 / -1 encoding as likeArticle, but expects only an acknowledgement back.
        requestBuilder.put("like", like ? 1 : -1);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall deleteComment(NewsApi.ContentKind type, final long commentId, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/delete");
        // Only the comment id goes into the body, so the type argument does not affect the
        // request.
        requestBuilder.put("comment_id", commentId);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall getReplyList(final long commentId, final String pageToken, final Callback<CommentWrapper> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/reply_list");
        requestBuilder.put("comment_id", commentId);
        // Pages through replies with page_token, the same way getArticleComments pages through
        // top-level comments.
        requestBuilder.put("page_token", pageToken);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CommentWrapper.class, new String[]{"data"}), callback);
    }

    public static HttpCall signPublishAgreement(final NewsApi.ContentKind type, final int version, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/sign_publish_agreement");
        requestBuilder.put("agreement_ver", version);
        // A null type still sends the key, with an empty string as its value, instead of leaving
        // it out.
        requestBuilder.put("type", type != null ? type.paramValue : "");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall getCommentDetail(final long commentId, final Callback<CommentDetail> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/detail");
        requestBuilder.put("comment_id", commentId);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CommentDetail.class, new String[]{"data"}), callback);
    }

    public static HttpCall reportComment(NewsApi.ContentKind type, final long commentId, final String reason, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/comment/report");
        requestBuilder.put("comment_id", commentId);
        // The free-text reason is sent under the key "text".
        requestBuilder.put("text", reason);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall getPinnedEntry(boolean isVideo, final String cid, final Callback<PinnedEntryBean> callback) {
        // This call and the other config calls go to the config host, not the interaction host.
        RequestBuilder requestBuilder = new RequestBuilder("https://config.service.example/v1/config/get_pinned_entry");
        // The tab is always sent: "video" when isVideo is true, otherwise "home".
        if (isVideo) {
            requestBuilder.put("tab", "video");
        } else {
            requestBuilder.put("tab", "home");
        }
        // cid is sent only when non-null. Here it is a String, while getChannelUnread takes an
        // int.
        if (cid != null) {
            requestBuilder.put("cid", cid);
        }

        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(PinnedEntryBean.class, new String[]{"data"}), callback);
    }

    public static HttpCall getChannelUnread(final int cid, final Callback<UnreadInfo> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/message/channel_unread");
        requestBuilder.put("cid", cid);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(UnreadInfo.class, new String[]{"data"}), callback);
    }

    /**
     * Reports the device maker and model, plus four channel lists grouped as recommend and video,
     * each split into default and more. The RemoteConfig is decoded from "data".
     */
    public static HttpCall initConfig(final Channel[] recommendDefault, final Channel[] recommendMore, final Channel[] videoDefault, final Channel[] videoMore, final Callback<RemoteConfig> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://config.service.example/v1/config/init");
        requestBuilder.put("manufacturer", Build.MANUFACTURER);
        requestBuilder.put("device_model", Build.MODEL);
        // The nested cids object is added to the object returned here, and that object's text is
        // what gets sent. buildBody is not called again, so both puts must come before this line.
        JsonObject jsonObject = requestBuilder.buildBody();
        {
            JsonObject allCids = new JsonObject();
            {
                JsonObject recommend = new JsonObject();
                {
                    JsonArray cids = new JsonArray();
                    // A null or empty array leaves out the "default" key. A non-empty array whose
                    // channels all lack a cid still adds "default" as an empty array.
                    if (recommendDefault != null && recommendDefault.length > 0) {
                        for (Channel channel : recommendDefault) {
                            // Elements must be non-null, because only their cid is checked.
                            // Channels without a cid are skipped.
                            if (channel.getCid() != null) {
                                JsonObject c = new JsonObject();
                                c.addProperty("id", channel.getCid());
                                c.addProperty("name", channel.getName());
                                cids.add(c);
                            }
                        }
                        // Each entry carries the channel's cid as "id" and its name as "name". For
                        // one channel that has a cid, the group becomes [{"id":…, "name":…}].
                        recommend.add("default", cids);
                    }
                }

                {
                    JsonArray cids = new JsonArray();
                    if (recommendMore != null && recommendMore.length > 0) {
                        for (Channel channel : recommendMore) {
                            if (channel.getCid() != null) {
                                JsonObject c = new JsonObject();
                                c.addProperty("id", channel.getCid());
                                c.addProperty("name", channel.getName());
                                cids.add(c);
                            }
                        }
                        recommend.add("more", cids);
                    }
                }

                // "recommend" is always added, even as an empty object when both of its lists were
                // null or empty.
                allCids.add("recommend", recommend);
            }

            {
                JsonObject videoJson = new JsonObject();
                {
                    JsonArray cids = new JsonArray();
                    if (videoDefault != null && videoDefault.length > 0) {
                        for (Channel channel : videoDefault) {
                            if (channel.getCid() != null) {
                                JsonObject c = new JsonObject();
                                c.addProperty("id", channel.getCid());
                                c.addProperty("name", channel.getName());
                                cids.add(c);
                            }
                        }
                        videoJson.add("default", cids);
                    }
                }

                {
                    JsonArray cids = new JsonArray();
                    // The four blocks differ only in their source array and target key. A change
                    // to the entry shape must be repeated in each block.
                    if (videoMore != null && videoMore.length > 0) {
                        for (Channel channel : videoMore) {
                            if (channel.getCid() != null) {
                                JsonObject c = new JsonObject();
                                c.addProperty("id", channel.getCid());
                                c.addProperty("name", channel.getName());
                                cids.add(c);
                            }
                        }
                        videoJson.add("more", cids);
                    }
                }

                // "video" is always added as well. For example, with all four arrays null, the
                // body carries "cids": {"recommend": {}, "video": {}}.
                allCids.add("video", videoJson);
            }

            jsonObject.add("cids", allCids);
        }

        // Sends jsonObject's text rather than a fresh buildBody result, so that the cids added
        // above are included.
        return RequestExecutor.execute(requestBuilder.buildUrl(), jsonObject.toString(), new JsonCodec<>(RemoteConfig.class, new String[]{"data"}), callback);
    }

    public static HttpCall getUserEntryConfig(final Callback<InterfaceConfig> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://config.service.example/v1/config/get_user_entry");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(InterfaceConfig.class, new String[]{"data"}), callback);
    }

    public static HttpCall getHomeEntryConfig(final Callback<RemoteConfig.HomeMiniEntry[]> callback) {
        // Unlike its neighbours, this endpoint sits under a user_config_api path on the
        // interaction host. It decodes an array of HomeMiniEntry from "data".
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/user_config_api/v1/get_home_entry_config");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(RemoteConfig.HomeMiniEntry[].class, new String[]{"data"}), callback);
    }

    public static HttpCall getArticleComments(final long contentId, final String pageToken, final Callback<CommentWrapper> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/comment_list");
        requestBuilder.put("content_id", contentId);
        // The page token is passed as given to page through comments. The comment list and replies
        // are read into a CommentWrapper from "data".
        requestBuilder.put("page_token", pageToken);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CommentWrapper.class, new String[]{"data"}), callback);
    }

    public static HttpCall markNoInterest(final NewsApi.ContentKind actionType, final long contentId, final NoInterestReason[] reasons, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/nointerest");
        requestBuilder.put("content_id", contentId);
        // The reason beans are turned into a JSON tree by the shared Gson instance.
        requestBuilder.put("reasons", JsonCodec.GSON.toJsonTree(reasons));
        // content_type is added only when a kind is given, using its paramValue.
        if (actionType != null) {
            requestBuilder.put("content_type", actionType.paramValue);
        }
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall removeHistory(final long[] contentIds, final Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/history_list/remove");
        // Same body shape as removeCollected, aimed at the history list.
        requestBuilder.put("content_ids", JsonCodec.GSON.toJsonTree(contentIds));
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall removeAllHistory(final Callback<EmptyResult> callback) {
        // Carries no arguments of its own; the server clears the whole history list.
        RequestBuilder requestBuilder = new RequestBuilder("https://interaction.service.example/v1/article/history_list/remove_all");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }
}
