/*
 * Builds multi-line text dumps of OkHttp requests, responses and headers for logging. Each
 * parseString overload writes one field per line, and the request and response versions reuse the
 * Headers version. A body is appended only when isText accepts its media type or, failing that,
 * isPlaintext finds its first code points printable. Request bodies are written into a fresh
 * Buffer; response bodies are read from a clone of bytes the source has already buffered, so
 * whoever consumes the response later still gets them.
 */
package com.evvitro.app.http;

import android.text.TextUtils;

import com.evvitro.app.util.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * http析出log日志
 *
 */
public class OkHttpLogParse {
    /**
     * Platform line separator placed after every field, and also after each header inside the
     * Headers dump.
     */
    private static String BR = System.getProperty("line.separator");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String SPACE = "\t";

    public static String parseString(Request request){
        StringBuilder sb = new StringBuilder();
        sb.append("method = ").append(request.method()).append(BR);
        sb.append("url = ").append(request.url().toString()).append(BR);
        sb.append("header = ").append(parseString(request.headers())).append(BR);
        try {
            RequestBody body = request.body();
            if(body!=null){
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // This charset, with UTF-8 as fallback, is only used by the non-text branch;
                    // the text branch below always decodes as UTF-8.
                    Charset charset = contentType.charset(UTF8);
                    sb.append("requestBody's contentType  = ").append(contentType.toString()).append(BR);
                    if (isText(contentType)){
                        sb.append("requestBody's content  = ").append(bodyToString(request)).append(BR);
                    }else{
                        Buffer buffer = new Buffer();
                        // Serializes the body once into a local buffer so its leading bytes can be
                        // tested with isPlaintext before anything is logged.
                        body.writeTo(buffer);
                        if (isPlaintext(buffer)){
                            sb.append("requestBody's content  = ").append(buffer.readString(charset)).append(BR);
                        }
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
        }
        return sb.toString();
    }

    public static String parseString(Response response){
        if(response ==null){
            // A null response yields null rather than an empty string, so callers that log the
            // result may print "null".
            return null;
        }
        StringBuilder sb = new StringBuilder();

        sb.append("code = ").append(response.code()).append(BR);
        sb.append("isSuccessful = ").append(response.isSuccessful()).append(BR);
        sb.append("url = ").append(response.request().url()).append(BR);
        sb.append("message = ").append(response.message()).append(BR);
        sb.append("protocol = ").append(response.protocol()).append(BR);
        sb.append("header = ").append(parseString(response.headers())).append(BR);

        ResponseBody body = response.body();
        if(body!=null){
            MediaType mediaType = body.contentType();
            if(isText(mediaType)){
                sb.append("responseBody's content  = ").append(bodyToString(response)).append(BR);
            }else{
                // Only bytes the source has already buffered are visible here. Nothing more is
                // fetched from the network, and a copy is read so the body's reader still gets them.
                Buffer buffer = body.source().buffer();
                if(isPlaintext(buffer)){
                    sb.append("responseBody's content  = ").append(buffer.clone().readString(mediaType == null ? UTF8 : mediaType.charset(UTF8))).append(BR);
                }
            }
        }
        return sb.toString();
    }

    private static String bodyToString(final Request request){
        try {
            // newBuilder().build() keeps the same body object, so writeTo here serializes the
            // original request body into the local buffer.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            // An IOException from writeTo turns into this fixed message, which the caller logs in
            // place of the body.
            return "something error when show requestBody.";
        }
    }
    private static String bodyToString(Response response){
        // Reads a clone of whatever the source has already buffered, so the original buffer is
        // left unread; bytes not yet loaded from the network are not shown.
        return response.body().source().buffer().clone().readUtf8();
    }
    /**
     * True for type text or for subtype json, xml, html or webviewhtml. Parameters are ignored, so
     * "application/json; charset=utf-8" counts and "image/png" and a missing type do not.
     */
    private static boolean isText(MediaType mediaType){
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && TextUtils.equals("text",mediaType.type())) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (TextUtils.equals(mediaType.subtype(), "json") ||
                    TextUtils.equals(mediaType.subtype(), "xml") ||
                    TextUtils.equals(mediaType.subtype(), "html") ||
                    TextUtils.equals(mediaType.subtype(), "webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }
    private static boolean isPlaintext(Buffer buffer){
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are sampled: for a 200-byte body, 64 are copied; for a
            // 10-byte body, all 10 are.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Checks up to 15 code points. A control character that is not whitespace, such as
            // U+0000, marks the data binary, while tab and newline pass. A multi-byte sequence cut
            // off by the end of the copy throws EOFException, which counts as not plain text.
            for (int i = 0; i < 15; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static String parseString(Headers headers){
        // The dump starts with the runtime class's simple name, followed by " [" and a line break.
        StringBuilder sb = new StringBuilder(headers.getClass().getSimpleName()).append(" [");
        sb.append(BR);
        for(String name:headers.names()){
            // Headers.get returns only the last value for a name, so a header sent several times
            // appears once, showing its final value.
            sb.append(name).append("=").append(headers.get(name)).append(BR);
        }
        sb.append(']');
        return sb.toString();
    }

}
