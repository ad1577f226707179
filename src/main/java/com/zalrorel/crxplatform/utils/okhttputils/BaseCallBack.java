package com.zalrorel.crxplatform.utils.okhttputils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The callbacks of one request, all on the main thread. T is read from the anonymous subclass, and
 * a successful body is parsed into it.
 */
public abstract class BaseCallBack<T> {

    final Type mType;

    public BaseCallBack() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected abstract void OnRequestBefore(Request request);

    protected abstract void onFailure(Call call, IOException e);

    protected abstract void onResponse(Response response);

    protected abstract void onSuccess(Call call, Response response, T t);

    protected abstract void onEror(Call call, int statusCode, Exception e);

    protected abstract void inProgress(int progress, long total, int id);
}
