package com.qualator.yunchepin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qualator.yunchepin.MyApplication;
import com.qualator.yunchepin.network.Api;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat sharing through the WeChat OpenSDK. MainActivity registers the app once (regToWx) and
 * unregisters it when it closes; the API object is kept here, so shareImage needs no Context.
 * Without WeChat installed nothing is sent and the user is told so.
 */
public class WXShareUtil {

    /**
     * The app id registered with WeChat (a placeholder, not a real key).
     */
    public static final String WX_APP_ID = "wx_app_id";
    /**
     * Original id of the app's mini program that shared cards open (a placeholder).
     */
    public static final String WX_MINI_PROGRAM_ID = "gh_mini_program_id";

    private static IWXAPI api;
    private static Context appContext;

    public static void regToWx(Context context) {
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static void logoutToWx(Context context) {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    /**
     * The registered API, registering first when MainActivity has not (yet) done so.
     */
    static IWXAPI getApi(Context context) {
        if (api == null && context != null) {
            regToWx(context);
        }
        return api;
    }

    /**
     * 未安装微信 is shown (and false returned) when WeChat is missing.
     */
    static boolean checkInstalled(Context context, IWXAPI wxapi) {
        if (wxapi == null || !wxapi.isWXAppInstalled()) {
            if (context != null) {
                XToast.toast(context, "未安装微信");
            }
            return false;
        }
        return true;
    }

    /**
     * Shares a mini-program card to a WeChat chat: the title, the picture at imagePath as its cover
     * and the mini-program page path it opens.
     */
    public static void shareCustom(Context context, String imagePath, String title, String miniProgramPath) {
        IWXAPI wxapi = getApi(context);
        if (!checkInstalled(context, wxapi)) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = Api.H5_BASE_URL;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = WX_MINI_PROGRAM_ID;
        miniProgram.path = miniProgramPath;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = title;
        Bitmap cover = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (cover != null) {
            msg.thumbData = compress(cover, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * Shares a picture to a WeChat chat when toSession is true, otherwise to Moments (as the
     * callers use it: the poster's 微信好友 passes true, 朋友圈 false).
     */
    public static void shareImage(Bitmap bitmap, boolean toSession) {
        IWXAPI wxapi = getApi(appContext != null ? appContext : MyApplication.getApplication());
        if (!checkInstalled(appContext, wxapi) || bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbWidth = 150;
        int thumbHeight = Math.max(1, bitmap.getHeight() * thumbWidth / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
        msg.thumbData = compress(thumb, WXMediaMessage.THUMB_LENGTH_LIMIT);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    /**
     * JPEG bytes of the picture, lowering the quality until they fit in limit bytes.
     */
    private static byte[] compress(Bitmap bitmap, int limit) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > limit && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
