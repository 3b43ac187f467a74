package app.user.api;

import static com.mytopnews.stub.StubServerSupport.idleUntil;
import static com.mytopnews.stub.StubServerSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import app.user.AppConfig2;
import app.user.AppConfig2.NetworkDelegate;
import app.user.api.net.ApiCallback;
import app.user.api.net.ErrorCallback;
import app.user.api.net.ResponseParser;

import b1.a0.a.a.d.d;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xb.jni.Encrypt;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.usermanager.bean.LoginBean;
import com.xb.usermanager.bean.RegisterBean;
import com.xb.usermanager.bean.UserBean;
import com.xb.usermanager.bean.reportevent.UserRequestReportBean;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * UserApi's calls and the one request engine (ApiRequest, AddUserHeadersInterceptor, ApiCallback),
 * against a MockWebServer reached through the api.host setting, with the app's network delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private static final String SESSION = "session_id:s1,session_uid:u7,user_token:t1,reviewing:false";
    private static final String DEFAULTS = SESSION + ",product:ustopnews,country_code:us";

    private final MockWebServer server = new MockWebServer();
    private final List<UserRequestReportBean> reports = new ArrayList<>();
    private Map<String, Object> baseParams;

    static class Result<T> implements ErrorCallback<T> {
        T data;
        Integer code;
        String msg, body;
        Thread thread;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            code = 0;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            thread = Thread.currentThread();
            this.msg = msg;
        }

        @Override
        public void onErrorWithBody(int code, String msg, String body) {
            onFailure(code, msg);
            this.body = body;
        }
    }

    @Before
    public void setUp() throws Exception {
        // the app's start request (its notices) ends, and reports, before this server and recorder
        settle();
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        AppConfig2 config = AppConfig2.getInstance();
        config.setSessionId("s1");
        config.setSessionUid("u7");
        config.setUserToken("t1");
        config.setConfig(null);
        // The app's delegate, with its reports recorded and its base params replaceable.
        NetworkDelegate app = config.getNetworkDelegate();
        config.setNetworkDelegate((NetworkDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NetworkDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("reportRequest")) {
                        reports.add((UserRequestReportBean) args[0]);
                    }
                    if (method.getName().equals("getBaseParams") && baseParams != null) {
                        return baseParams;
                    }
                    return method.invoke(app, args);
                }));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private static JsonElement json(String json) {
        return JsonParser.parseString(json);
    }

    private <T> Result<T> call(MockResponse reply, Function<Result<T>, d> request) throws Exception {
        server.enqueue(reply);
        Result<T> result = new Result<>();
        request.apply(result);
        idleUntil(() -> result.code != null);
        return result;
    }

    private static MockResponse reply(String body) {
        return new MockResponse().setBody(body);
    }

    private Result<EmptyResult> logout(MockResponse reply) throws Exception {
        return call(reply, UserApi::logout);
    }

    private JsonElement sentBody(String path) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        return json(request.getBody().readUtf8());
    }

    @Test
    public void registerSendsNoDefaultsSignedWithCleanUserAgentAndDecodesData() throws Exception {
        ShadowBuild.setModel("Tôp\u0007");
        JsonObject device = new JsonObject();
        device.addProperty("model", "X");
        Result<RegisterBean> result = call(reply(
                "{code:0,data:{ssp_host:ssp.example,reviewing:true,adfly_config:{}}}"),
                cb -> UserApi.register(1, "f", device, new JsonObject(), cb));

        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/users/register", request.getPath());
        String body = request.getBody().readUtf8();
        assertEquals(json("{is_first_launch:1,fcm_token:f,device_info:{model:X},network_info:{},"
                + "sys_country:US,sys_lang:en," + SESSION + "}"), json(body));
        assertEquals("xbsig_v1=" + Encrypt.sg(null, body), request.getHeader("digest"));
        assertTrue(request.getHeader("User-Agent").endsWith("; T?p?)"));

        assertEquals(Thread.currentThread(), result.thread);
        assertEquals("ssp.example", result.data.getSspHost());
        assertTrue(result.data.isReviewing());
        assertNotNull(result.data.getAdflyConfig());
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).success);
    }

    @Test
    public void callsLeaveOutEmptyFieldsAndNestData() throws Exception {
        MockResponse ok = reply("{code:0}");
        assertNotNull(call(ok, (Result<EmptyResult> cb) -> UserApi.updateUserInfo("nick", "", cb)).data);
        assertEquals(json("{nickname:nick," + DEFAULTS + "}"), sentBody("/v1/users/update_info"));

        call(ok, (Result<EmptyResult> cb) -> UserApi.bindPhone("123", "999", null, "src", cb));
        assertEquals(json("{platform:phone,data:{mobile_phone:'123',source:src,otp_code:'999'}," + DEFAULTS + "}"),
                sentBody("/v1/accounts/bind"));

        Result<LoginBean> login = call(reply("{code:0,data:{}}"),
                cb -> UserApi.loginWithPhone("src", "123", "999", cb));
        assertNotNull(login.data);
        assertEquals(json("{platform:phone,source:src,data:{mobile_phone:'123',otp_code:'999'}," + DEFAULTS + "}"),
                sentBody("/v1/accounts/login"));
    }

    @Test
    public void userInfoDecodesNestedSnakeCaseData() throws Exception {
        UserBean user = call(reply("{code:0,data:{account:{mobile_phone:'123',"
                + "facebook_logined:1},referral:{info:{invite_code:AB}}}}"),
                (Result<UserBean> cb) -> UserApi.getUserInfo("me", cb)).data;
        assertEquals(json("{source:me," + DEFAULTS + "}"), sentBody("/v1/users/get_info"));
        assertEquals("123", user.getAccount().getMobilePhone());
        assertEquals(1, user.getAccount().getFacebookLogined());
        assertEquals("AB", user.getReferral().getInfo().getInviteCode());
    }

    @Test
    public void baseParamsComeFirstThenReviewingThenDefaultsOnlyWhereEmpty() {
        baseParams = Map.of("reviewing", "x", "product", "p", "country_code", "", "k", 1);
        AppConfig2.getInstance().setConfig(ResponseParser.GSON.fromJson("{reviewing:true}", RegisterBean.class));
        assertEquals(json("{reviewing:true,product:p,country_code:us,k:1}"), new ApiRequest("https://a.example/").toJson());
    }

    @Test
    public void failuresGetTheirCodeAndMessageAndOneReportEach() throws Exception {
        Result<EmptyResult> r = logout(reply("{code:5,user_msg:'',message:'',msg:m}"));
        assertEquals(5, (int) r.code);
        assertEquals("m", r.msg);
        assertEquals("{code:5,user_msg:'',message:'',msg:m}", r.body);
        assertEquals("ret=5", reports.get(0).msg);
        r = logout(reply("{code:6,user_msg:u,msg:m}"));
        assertEquals("u", r.msg);
        assertEquals("m", logout(reply("{code:7,msg:m}")).msg);
        assertEquals(-1000, (int) logout(reply("oops")).code);

        assertEquals(-1005, (int) logout(new MockResponse().setResponseCode(404)).code);
        assertEquals(404, reports.get(4).statusCode);
        assertEquals(-1002, (int) logout(new MockResponse().setResponseCode(503)).code);
        r = call(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE), cb -> {
            d call = UserApi.logout(cb);
            call.cancel();
            return call;
        });
        assertEquals(-1004, (int) r.code);
        assertEquals(Thread.currentThread(), r.thread);
        System.setProperty("api.host", "http://127.0.0.1:1");
        assertEquals(-1001, (int) logout(reply("")).code);

        r = new Result<>();
        ApiCallback<EmptyResult> callback = new ApiCallback<>(null, r);
        Request request = new Request.Builder().url("https://a.example/").build();
        callback.onBefore(request, 0);
        callback.onError(new OkHttpClient().newCall(request), new SocketTimeoutException("timeout"), 0);
        assertEquals(-1003, (int) r.code);
        assertEquals(9, reports.size());
    }

    @Test
    public void setCookieIsSavedInTheAppsCookieStoreWhenADelegateIsSet() throws Exception {
        assertEquals(0, (int) logout(reply("{code:0}").addHeader("Set-Cookie", "sid=abc")).code);
        assertEquals("sid=abc", CookieManager.getInstance().getCookie(server.url("/v1/accounts/logout").toString()));
        AppConfig2.getInstance().setNetworkDelegate(null);
        assertEquals(0, (int) logout(reply("{code:0}").addHeader("Set-Cookie", "sid=abc")).code);
    }
}
