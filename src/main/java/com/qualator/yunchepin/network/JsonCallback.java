/*
 * Base callback for OkGo requests. It parses each response body with Gson into the type named by
 * the caller's anonymous subclass. A BaseResult whose Code is not 1 is turned into an
 * ApiException, which OkGo then delivers to onError. An optional ProgressDialog is shown when the
 * callback is built and is dismissed on the main thread once conversion ends. onError logs
 * failures that did not come from the server and, unless turned off, toasts the server Msg or a
 * generic network message.
 */
package com.qualator.yunchepin.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 接口回调：把返回的 JSON 用 Gson 转成 T（总是 BaseResult&lt;X&gt;，类型取自调用处匿名子类的泛型参数）。
 * <p>
 * Code 为 {@link #CODE_SUCCESS}（1）时是成功，交给 onSuccess；其他 Code 是失败，以服务端的 Msg 作为异常信息交给
 * onError，调用方用 response.getException().getMessage() 即可拿到 Msg。网络错误、HTTP 错误和解析错误也走 onError。
 * onError 的通用处理是提示错误信息。
 * <p>
 * 返回的 IsEncrypt / EncryptInfo 不做处理：应用只加密上行字段（DESUtil），读取的都是 Data / Items。
 *
 * @param <T> BaseResult&lt;X&gt;
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * 成功的 Code；失败为其他值（服务端用 0），原因在 Msg。
     */
    public static final int CODE_SUCCESS = 1;

    /**
     * One Gson instance is shared by all callbacks.
     */
    private static final Gson GSON = new Gson();
    /**
     * convertResponse runs off the main thread, so dialog work is posted through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final boolean mShowError;
    private ProgressDialog mDialog;

    /**
     * 显示加载框，出错时提示。
     */
    public JsonCallback(Context context) {
        this(context, true, true);
    }

    /**
     * @param showDialog 请求期间是否显示加载框；出错时提示
     */
    public JsonCallback(Context context, boolean showDialog) {
        this(context, showDialog, true);
    }

    /**
     * @param showDialog 请求期间是否显示加载框
     * @param showError  出错时是否提示（服务器时间、广告等后台请求传 false，失败时不打扰用户）
     */
    public JsonCallback(Context context, boolean showDialog, boolean showError) {
        mContext = context;
        mShowError = showError;
        // The dialog is shown during construction, so a callback with showDialog true has to be
        // created on the main thread, before the request starts.
        if (showDialog) showDialog();
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        try {
            ResponseBody body = response.body();
            if (body == null) {
                throw new IllegalStateException("服务器没有返回数据");
            }
            // Reads T from the generic superclass: for example, new
            // JsonCallback<BaseResult<List<CouponBean>>>(...){} yields
            // BaseResult<List<CouponBean>>. This works only when the runtime class extends
            // JsonCallback directly with a concrete type argument.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T data = GSON.fromJson(body.charStream(), type);
            // Gson yields null for an empty body, which is treated the same as a missing body.
            if (data == null) {
                throw new IllegalStateException("服务器没有返回数据");
            }
            if (data instanceof BaseResult) {
                BaseResult<?> result = (BaseResult<?>) data;
                // A Code of 0 with Msg "x" becomes an ApiException whose message is "x", and OkGo
                // then calls onError instead of onSuccess.
                if (result.getCode() != CODE_SUCCESS) {
                    throw new ApiException(result.getCode(), result.getMsg());
                }
            }
            return data;
        } finally {
            // 在 onSuccess/onError 之前关闭（两者也都投递到主线程，排在这之后）
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Posted from the finally block, so it runs after a success and after every
                    // exception thrown above.
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 通用错误处理：关闭加载框，提示服务端的 Msg 或异常信息。子类覆盖时调用 super.onError。
     */
    @Override
    public void onError(Response<T> response) {
        // Also reached through the posted dismissal. Whichever call runs first closes the dialog;
        // the other finds mDialog null.
        dismissDialog();
        Throwable e = response == null ? null : response.getException();
        String msg = e == null ? null : e.getMessage();
        // ApiException is a server refusal, so only other failures are logged.
        if (e != null && !(e instanceof ApiException)) {
            XLog.d(XLog.LOG_TAG, "request failed: " + e);
        }
        if (mShowError) {
            XToast.toast(mContext, TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg);
        }
    }

    private void showDialog() {
        // Only an Activity that is not finishing can host the dialog. Otherwise mDialog stays null
        // and no dialog is shown.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage("加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog == null) return;
        ProgressDialog dialog = mDialog;
        // Cleared first so a second call returns early. The Activity cast below holds because
        // mDialog is set only when mContext is an Activity.
        mDialog = null;
        if (dialog.isShowing() && !((Activity) mContext).isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 服务端返回的失败：Code 不是成功值，信息为服务端的 Msg。
     */
    public static class ApiException extends Exception {

        private final int code;

        public ApiException(int code, String msg) {
            // An empty Msg gives a message carrying the code; for example, code 0 gives "请求失败（0）".
            super(TextUtils.isEmpty(msg) ? "请求失败（" + code + "）" : msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
