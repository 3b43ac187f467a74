/*
 * Two calls to a statistics host: one fetches the app-list settings, the other reports apps
 * installed or uninstalled since the last report. Both decode the whole reply body with a keyless
 * codec.
 */
package app.net.api;

import app.http.request.core.call.HttpCall;
import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;

import com.xb.topnews.net.bean.AppListConfig;
import com.xb.topnews.net.bean.EmptyResult;

/**
 * app列表相关api接口
 */
public class AppListApi {

    /**
     * 获取app列表参数配置
     * @param callback 回调
     */
    public static HttpCall getAppList(Callback<AppListConfig> callback) {
        RequestBuilder build = new RequestBuilder("https://stat.service.example/v2/apl");
        // The codec has no key, so the whole body is decoded.
        return RequestExecutor.request(build.getUrl(), build.getParams().toString(), new JsonCodec<>(AppListConfig.class), callback);
    }

    /**
     * 上报app列表(安装/卸载)
     * @param install 本次新安装列表
     * @param uninstall 本次卸载列表
     * @param callback 回调
     */
    public static HttpCall reportAppList(String[] install, String[] uninstall, Callback<EmptyResult> callback) {
        RequestBuilder build = new RequestBuilder("https://stat.service.example/v2/report_apl");
        // A null array leaves its field out entirely, while an empty array is still sent, as an
        // empty JSON array; both may be null, which sends neither list.
        if (install != null) {
            build.add("install_list", JsonCodec.GSON.toJsonTree(install));
        }
        if (uninstall != null) {
            build.add("uninstall_list", JsonCodec.GSON.toJsonTree(uninstall));
        }
        return RequestExecutor.request(build.getUrl(), build.getParams().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }
}
