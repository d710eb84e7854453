package com.qualator.yunchepin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.qualator.yunchepin.bean.PayMsgBean;
import com.qualator.yunchepin.bean.WxPayBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay through the WeChat OpenSDK: the app payment (a PayReq made of the server's
 * pre-order) and the mini-program payment. The result comes back from WeChat; nothing here
 * decides that an order is paid.
 */
public class WXPayUtil {

    /**
     * Sends the server's pre-order to WeChat for payment. extData comes back with WeChat's answer,
     * so the caller can tell its payment apart. When it cannot be handed to WeChat (not installed)
     * nothing is paid, and the caller is told so at once with that tag (PayMsgBean code 0).
     */
    public static void paySdk(Context context, WxPayBean bean, String extData) {
        IWXAPI api = WXShareUtil.getApi(context);
        if (!WXShareUtil.checkInstalled(context, api) || bean == null) {
            EventBus.getDefault().post(new PayMsgBean(0, extData));
            return;
        }
        PayReq req = new PayReq();
        req.appId = TextUtils.isEmpty(bean.getAppid()) ? WXShareUtil.WX_APP_ID : bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        req.extData = extData;
        api.sendReq(req);
    }

    /**
     * Opens the app's mini program on the payment page the server gave (path with its query).
     */
    public static void miniPaySdk(Context context, String path) {
        IWXAPI api = WXShareUtil.getApi(context);
        if (!WXShareUtil.checkInstalled(context, api)) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WXShareUtil.WX_MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.transaction = WXShareUtil.buildTransaction("miniPay");
        api.sendReq(req);
    }
}
