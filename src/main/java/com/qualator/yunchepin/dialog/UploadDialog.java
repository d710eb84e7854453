/*
 * Bottom sheet that pushes one goods item to an authorized store. The constructor fills the title
 * and store name, hides the tip line and immediately calls getTips(), so the tip request starts
 * when the dialog is built, before show(). getTips() and upload() send the same store fields,
 * produced by etp() and nick(), which fall back to empty strings when there is no auth info. A
 * successful upload shows the server's message or a default, closes the sheet and then notifies
 * CallBack.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.AuthResultBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 一键上传 of one goods to an authorized platform store: the platform, the store account, the
 * server's notice for this goods and store (GetProductUpLogRemindInfo), and 确认上传, which submits
 * the upload task (NewOneKeyUpload_Android). After a submitted task CallBack is told and the sheet
 * closes.
 */
public class UploadDialog extends Dialog {

    private Context mContext;
    private int mGoodsId;
    /**
     * May be null when no store is authorized. The title still shows and the tip request still
     * goes out, but upload() stops with a toast.
     */
    private AuthResultBean.OnekeyAccessToken mAuthInfo;
    private TextView tvTitle, tvShopName, tvTips, tvOk;
    private ImageView ivClose;
    private CallBack callBack;

    public UploadDialog(Context context, int goodsId, String title, AuthResultBean.OnekeyAccessToken authInfo) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mGoodsId = goodsId;
        this.mAuthInfo = authInfo;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_upload);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // The title is prefixed, e.g. a title of "X" shows as "上传到X".
        tvTitle.setText("上传到" + CommonUtil.stringEmpty(title));
        // A null authInfo shows just "店铺：".
        tvShopName.setText("店铺：" + (authInfo == null ? "" : CommonUtil.stringEmpty(authInfo.getEtp_user_name())));
        // Stays hidden until getTips() returns non-empty text, so no blank tip line shows when
        // there is no notice.
        tvTips.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the ClickUtils.isFastDoubleClickLong window are dropped, so
                // a burst of taps submits only one task.
                if (ClickUtils.isFastDoubleClickLong()) {
                    return;
                }
                upload();
            }
        });
        getTips();
    }

    /**
     * Shared by getTips() and upload(), so both requests carry the same Etp value, or "" when
     * mAuthInfo is null.
     */
    private String etp() {
        return mAuthInfo == null ? "" : CommonUtil.stringEmpty(mAuthInfo.getEtp());
    }

    /**
     * Same rule for the store account name, which is sent as Nick.
     */
    private String nick() {
        return mAuthInfo == null ? "" : CommonUtil.stringEmpty(mAuthInfo.getEtp_user_name());
    }

    //上传提醒
    private void getTips() {
        // Passes this dialog, the goods id and the store fields to NetWorkRequest; null or empty
        // data leaves the tip line hidden.
        NetWorkRequest.getOneClickUploadTips(this, mGoodsId, etp(), nick(), new JsonCallback<BaseResult<String>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (!TextUtils.isEmpty(response.body().getData())) {
                    tvTips.setText(response.body().getData());
                    tvTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //提交上传任务
    private void upload() {
        // Without auth info no request is sent and the sheet stays open.
        if (mAuthInfo == null) {
            XToast.toast(mContext, "请先授权店铺");
            return;
        }
        HttpParams params = new HttpParams();
        // ProId is the goods id from the constructor; Etp and Nick are the store fields.
        params.put("ProId", mGoodsId);
        params.put("Etp", etp());
        params.put("Nick", nick());
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.ONE_KEY_UPLOAD))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // A blank server message falls back to 上传任务已提交, so a successful upload
                        // always ends with a confirmation toast.
                        XToast.toast(mContext, TextUtils.isEmpty(response.body().getMsg()) ? "上传任务已提交" : response.body().getMsg());
                        // Dismiss comes before the callback, so the caller acts with the sheet
                        // already closing.
                        dismiss();
                        if (callBack != null) {
                            callBack.onCallBack();
                        }
                    }
                });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public UploadDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void onCallBack();
    }
}
