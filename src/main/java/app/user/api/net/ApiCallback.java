/*
 * Connects one HTTP call's lifecycle to a ResultParser and ResultCallback pair, and builds a
 * UserRequestReportBean for the network delegate. onBefore must run first, because it creates the
 * report and start time that every later hook writes into. The response path records status and
 * host, passes Set-Cookie values to the delegate, and then decodes the body as JSON, where the
 * code field decides success or failure. Transport errors go to onError, which maps them to
 * negative codes. Each outcome sets usedMs, success and msg on the report before sending it.
 */
package app.user.api.net;

import android.text.TextUtils;

import app.user.AppConfig2;

import b1.a0.a.a.c.c;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xb.usermanager.bean.reportevent.UserRequestReportBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class ApiCallback<T> extends c {
    public ResultParser<T> parser;
    public ResultCallback<T> callback;
    public long startTime;
    public UserRequestReportBean report;

    public ApiCallback(ResultParser<T> parser, ResultCallback<T> callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        startTime = System.currentTimeMillis();

        int duration = AppConfig2.getInstance().getNetworkDelegate() != null ?
                AppConfig2.getInstance().getNetworkDelegate().getDuration() : 0;
        this.report = new UserRequestReportBean(request.url().toString(), duration);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        report.statusCode = response.code();
        // The host comes from a response header and is null when that header is absent.
        report.hostAddress = response.header("Interceptor-Host-Address");

        return super.validateReponse(response, id);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        report.statusCode = response.code();
        String responseString = super.parseNetworkResponse(response, id);

        // Check Set-Cookie Header
        Headers headers = response.headers();
        // Header names are compared without regard to case, and all values under that name go to
        // the delegate together with the full request URL.
        for(String k : headers.names()) {
            if(k != null && TextUtils.equals(k.toLowerCase(), "set-cookie")) {
                String url = response.request().url().toString();
                List<String> v = headers.values(k);
                if(AppConfig2.getInstance().getNetworkDelegate() != null) {
                    AppConfig2.getInstance().getNetworkDelegate().saveCookies(url, v);
                }
            }
        }
        return responseString;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JsonElement jsonElement = new JsonParser().parse(response);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // A missing code field makes get return null, so getAsInt throws and the outer catch
            // reports failure -1000; a body that is not a JSON object ends the same way.
            int result = jsonObject.get("code").getAsInt();
            if (result == 0) {
                // The parser runs only when a callback is there to receive its result, but the
                // report is sent either way.
                if (callback != null) {
                    T data = parser.parse(jsonElement);
                    callback.onSuccess(data);
                }
                report.usedMs = System.currentTimeMillis() - startTime;
                report.success = true;
                if(AppConfig2.getInstance().getNetworkDelegate() != null) {
                    AppConfig2.getInstance().getNetworkDelegate().reportRequest(report);
                }
            } else {
                // Fallback order is user_msg, then message, then msg; a missing field is skipped.
                // msg then keeps whatever was read last, possibly null or "".
                String msg = null;
                try {
                    if(jsonObject.has("user_msg")) {
                        msg = jsonObject.get("user_msg").getAsString();
                    }
                    if(TextUtils.isEmpty(msg) && jsonObject.has("message")) {
                        msg = jsonObject.get("message").getAsString();
                    }
                    if(TextUtils.isEmpty(msg) && jsonObject.has("msg")) {
                        msg = jsonObject.get("msg").getAsString();
                    }
                } catch (Exception e) {}

                // An ErrorCallback also receives the raw response string, so it can read fields
                // beyond code and message.
                if(callback instanceof ErrorCallback) {
                    ((ErrorCallback<T>)callback).onErrorWithBody(result, msg, response);
                } else if (callback != null) {
                    callback.onFailure(result, msg);
                }
                report.usedMs = System.currentTimeMillis() - startTime;
                report.success = false;
                // The report keeps only the server code, for example ret=42, and not the message.
                report.msg = "ret=" + result;
                if(AppConfig2.getInstance().getNetworkDelegate() != null) {
                    AppConfig2.getInstance().getNetworkDelegate().reportRequest(report);
                }
            }
        } catch (Exception e) {
            if(AppConfig2.getInstance().getNetworkDelegate() != null
                    && AppConfig2.getInstance().getNetworkDelegate().isDebug()) {
                e.printStackTrace();
            }

            if (callback != null) {
                // Covers malformed JSON and any other exception thrown inside the try. It reports
                // code -1000 with a fixed message, while report.msg takes the exception's own
                // message.
                callback.onFailure(-1000, "Gửi yêu cầu thất bại");
            }
            report.usedMs = System.currentTimeMillis() - startTime;
            report.success = false;
            report.msg = e.getMessage();
            if(AppConfig2.getInstance().getNetworkDelegate() != null) {
                AppConfig2.getInstance().getNetworkDelegate().reportRequest(report);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();

        if (callback != null) {
            // Checks run in this order, using the status that validateReponse stored in the
            // report. A cancelled call is -1004 whatever its status. A 404 is -1005 and a 503 is
            // -1002, even when the error text mentions a timeout. The timeout match ignores case,
            // and anything else is -1001.
            if(call.isCanceled()) {
                callback.onFailure(-1004, "Request failed");
            } else if (report.statusCode >= 400 && report.statusCode < 500) {
                callback.onFailure(-1005, "Request failed");
            } else if (report.statusCode >= 500 && report.statusCode < 600) {
                callback.onFailure(-1002, "Request failed");
            } else if (e.getMessage() != null && e.getMessage().
                    toLowerCase().contains("timeout")) {
                callback.onFailure(-1003, "Request failed");
            } else {
                callback.onFailure(-1001, "Request failed");
            }
        }
        report.usedMs = System.currentTimeMillis() - startTime;
        report.success = false;
        report.msg = e.getMessage();
        if(AppConfig2.getInstance().getNetworkDelegate() != null) {
            AppConfig2.getInstance().getNetworkDelegate().reportRequest(report);
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }
}
