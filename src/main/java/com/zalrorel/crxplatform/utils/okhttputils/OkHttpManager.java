/*
 * Sends form and multipart POST requests through one shared OkHttpClient and hands each result to
 * a BaseCallBack on the main thread. An interceptor rewrites every request to the server in the
 * settings, which is read fresh on each call. request reads the body on OkHttp's thread, then
 * posts onResponse and then either onEror or onSuccess to the main looper.
 */
package com.zalrorel.crxplatform.utils.okhttputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalrorel.crxplatform.CrxApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form posts and a multipart upload, answered through a BaseCallBack on the main thread. The
 * setting KEY_SERVER in SETTINGS, when it holds an address, replaces every request's scheme, host
 * and port, as toServer does for the addresses handed to the image loaders and the WebView.
 */
public class OkHttpManager {

    public static final String SETTINGS = "crx_settings";
    public static final String KEY_SERVER = "server";

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot build two
     * clients.
     */
    private static OkHttpManager sInstance;

    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs for every call of this client, so the server setting also applies
                        // to URLs built elsewhere.
                        return chain.proceed(toServer(chain.request()));
                    }
                })
                .build();
    }

    public static synchronized OkHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManager();
        }
        return sInstance;
    }

    private static Request toServer(Request request) {
        return request.newBuilder().url(toServer(request.url().toString())).build();
    }

    /**
     * The address with the scheme, host and port of the setting KEY_SERVER when it holds one, so
     * the image loaders and the WebView reach the same server as the requests.
     */
    public static String toServer(String url) {
        // Read on each call, so a changed setting takes effect on the next request without
        // rebuilding the client.
        String server = CrxApplication.getContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_SERVER, "");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // Only the scheme, host and port come from the setting; the path, query and fragment of
        // url are kept. HttpUrl.get throws IllegalArgumentException when either string is not a
        // valid http or https URL.
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public <T> void postRequest(String url, BaseCallBack<T> callBack, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // Each entry becomes one form-encoded field, in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    public <T> void postUploadSingleImage(String url, BaseCallBack<T> callBack, File file, String fileKey, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        request(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    private <T> void request(Request request, final BaseCallBack<T> callBack) {
        // Called synchronously on the caller's thread, before the call is queued.
        callBack.OnRequestBefore(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    // The body is read here on OkHttp's background thread because string() does
                    // network I/O and can consume the body only once.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed read is reported in the same way as a network failure: through
                    // onFailure on the main thread.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(call, response, body, callBack);
                    }
                });
            }
        });
    }

    private <T> void deliver(Call call, Response response, String body, BaseCallBack<T> callBack) {
        // onResponse comes first for every status code, then exactly one of onEror or onSuccess.
        callBack.onResponse(response);
        if (!response.isSuccessful()) {
            // Non-2xx codes stop here without parsing the body; for example, 404 gives onEror with
            // code 404 and an IOException reading HTTP 404.
            callBack.onEror(call, response.code(), new IOException("HTTP " + response.code()));
            return;
        }
        T t;
        try {
            // mType is the type argument of the callback's subclass; for an empty body Gson
            // returns null rather than throwing.
            t = mGson.fromJson(body, callBack.mType);
        } catch (JsonParseException e) {
            callBack.onEror(call, response.code(), e);
            return;
        }
        callBack.onSuccess(call, response, t);
    }
}
