/*
 * Rewrites each outgoing OkHttp request before it is sent. It adds a User-Agent taken from the
 * network delegate, with its text forced to printable ASCII by sanitizeHeader. When the caller set
 * a digest header to the literal placeholder, that header is replaced by xbsig_v1= followed by the
 * result of Encrypt.sg on the body text from bodyToString.
 */
package app.user.api.net;

import android.content.Context;
import android.text.TextUtils;

import com.xb.jni.Encrypt;

import java.io.IOException;

import okio.Buffer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.user.AppConfig2;

public class AddUserHeadersInterceptor implements Interceptor {

    public Context context;
    public AddUserHeadersInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // Add User-Agent
        String userAgentValue = AppConfig2.getInstance().getNetworkDelegate() != null
                ? AppConfig2.getInstance().getNetworkDelegate().getUserAgent(this.context) : null;
        // With no delegate or a null agent, no User-Agent is added here.
        if(userAgentValue != null) {
            builder.addHeader("User-Agent", sanitizeHeader(userAgentValue));
        }

        // Add Digest
        if(TextUtils.equals(chain.request().headers().get("digest"), "placeholder")) {
            // Reached only when the caller set digest to the literal placeholder; other requests
            // keep any digest header as sent.
            String body = bodyToString(chain.request());
            String digestValue = null;
            try {
                if(body != null)
                    digestValue = Encrypt.sg(this.context, body);
            } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            }
            // A null value comes either from an unreadable body or from a missing native library
            // or class, whose linkage errors are swallowed above; in both cases the header is
            // removed so the placeholder is never sent.
            if(digestValue != null)
                builder.header("digest", "xbsig_v1=" + digestValue);
            else {
                builder.removeHeader("digest");
            }
        }

        Request request = builder.build();
        return chain.proceed(request);
    }


    // replaces every character outside printable ASCII with '?'
    public static String sanitizeHeader(String inputString) {
        if (inputString == null) {
            return null;
        }
        int length = inputString.length();
        int index = 0;
        while (index < length) {
            int codePoint = Character.codePointAt(inputString, index);
            // Scans until the first control character or non-ASCII code point and returns the
            // original string when there is none. Otherwise it copies the clean prefix and
            // rewrites the rest one code point at a time, so café becomes caf? and an emoji, which
            // spans two chars, becomes a single ?.
            if (codePoint <= 0x1f || codePoint >= 0x7f) {
                okio.Buffer buffer = new okio.Buffer();
                buffer.writeUtf8(inputString, 0, index);
                while (index < length) {
                    codePoint = Character.codePointAt(inputString, index);
                    int outValue = (codePoint <= 0x1f || codePoint >= 0x7f) ? 0x3f : codePoint;
                    buffer.writeUtf8CodePoint(outValue);
                    index += Character.charCount(codePoint);
                }
                return buffer.readUtf8();
            }
            index += Character.charCount(codePoint);
        }
        return inputString;
    }


    public static String bodyToString(Request request){
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A body that cannot be written gives null, which the digest step treats as no digest.
            return null;
        }
    }

}
