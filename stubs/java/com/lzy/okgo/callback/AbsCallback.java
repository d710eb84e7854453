package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/** Stand-in for OkGo's AbsCallback: subclasses convert the body and handle success. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
