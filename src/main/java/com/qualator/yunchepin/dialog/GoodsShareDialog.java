/*
 * Presents a bottom sheet with two icon grids for one product: share actions and, when allowed,
 * upload targets for other sales platforms. Construction binds the views, sizes the embedded
 * WebView, fills both lists and immediately requests the product detail, which the poster action
 * later needs. Tapping an upload target asks the server for authorization state. Depending on the
 * reply, the dialog either opens an UploadDialog directly or loads an authorization page in the
 * WebView, whose script reports back through authCallBack. The close icon first backs out of the
 * WebView panel and dismisses only when that panel is hidden.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.PictureDownloadActivity;
import com.qualator.yunchepin.activity.UploadStepsActivity;
import com.qualator.yunchepin.adapter.GoodsShareAdapter;
import com.qualator.yunchepin.adapter.ShareAdapter;
import com.qualator.yunchepin.bean.AuthResultBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.MicrocommerceZoneBean;
import com.qualator.yunchepin.bean.ShareBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareDialog extends Dialog {

    @BindView(R.id.recycler_view_share)
    RecyclerView mRecyclerViewShare;
    @BindView(R.id.recycler_view_upload)
    RecyclerView mRecyclerViewUpload;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.lay_webview)
    LinearLayout layWebview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    private Context mContext;
    private GoodsShareAdapter mShareAdapter;
    public SpotsDialog mDialog;
    /**
     * Product id sent with the detail request and forwarded to the picture download screen and to
     * every UploadDialog.
     */
    private int goodsId = 0;
    private boolean isCanUpload = false;
    /**
     * Order matters: the share click handler dispatches on list position, so indexes 0 to 3 must
     * stay friend share, poster, picture download and refined large image.
     */
    private List<ShareBean> mShareDatas = new ArrayList<>();
    /**
     * Each item's value is the platform code sent as Etp by empowerCheck; the "alibaba" item is
     * routed elsewhere and never reaches that request.
     */
    private List<ShareBean> mUploadDatas = new ArrayList<>();
    /**
     * Stays null until getGoodsDetail succeeds; while it is null the poster action does nothing.
     */
    private GoodsDetailBean mGoodsData;
    private ShareAdapter mUploadAdapter;
    /**
     * Title of the upload target whose authorization check last returned data; passed to
     * UploadDialog from both empowerCheck and authCallBack.
     */
    private String dialogTitle = "";
    private MicrocommerceZoneBean mMicrocommerceZoneData;

    public GoodsShareDialog(Context mContext, int goodsId, boolean isCanUpload) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.goodsId = goodsId;
        this.isCanUpload = isCanUpload;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View view = View.inflate(mContext, R.layout.dialog_goods_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The window is made full width with content height and anchored to the bottom edge of the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webview.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 2000 px screen gives 2000 * 7 /
        // 10 = 1400 px for the WebView, and 1999 gives 1399.
        layoutParams.height = (CommonUtil.getScreenHeight(mContext) * 7 / 10);
        webview.setLayoutParams(layoutParams);
        // initWebView and the lines below read bound views, so they must follow ButterKnife.bind.
        initWebView();
        mDialog = new SpotsDialog(mContext);
        // The upload label and grid are hidden together when uploads are not allowed; their items
        // are still built below but cannot be tapped while gone.
        if (isCanUpload) {
            tvUpload.setVisibility(View.VISIBLE);
            mRecyclerViewUpload.setVisibility(View.VISIBLE);
        } else {
            tvUpload.setVisibility(View.GONE);
            mRecyclerViewUpload.setVisibility(View.GONE);
        }
        tvTitle.setText("分享至");
        mShareDatas.add(new ShareBean("微信好友", R.mipmap.icon_share_weixin));
        mShareDatas.add(new ShareBean("生成海报", R.mipmap.icon_share_pengyouquan));
        mShareDatas.add(new ShareBean("图片下载", R.mipmap.icon_share_pic));
        // The fourth item carries a value that the click handler compares with "1" to decide
        // whether a refined image exists.
        mShareDatas.add(new ShareBean("精修大图", R.mipmap.wei_jingxiu, "0"));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        GridLayoutManager mManager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShareAdapter = new GoodsShareAdapter(mShareDatas);
        mRecyclerViewShare.setLayoutManager(mManager);
        mRecyclerViewShare.setAdapter(mShareAdapter);
        mShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when ClickUtils reports a repeat tap, so one tap opens at most one
                // dialog or activity.
                if (ClickUtils.isFastDoubleClickLong()) return;
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The position indexes mShareDatas as it was filled above.
                        switch (position) {
                            case 0:
                                XToast.toast(mContext, "分享功能即将呈现，敬请期待！");
                                break;
                            case 1:
                                // The poster needs the product info from getGoodsDetail; before
                                // the response arrives, or if it lacked that info, the tap is
                                // ignored and the sheet stays open.
                                if (mGoodsData != null && mGoodsData.getProductInfo() != null) {
                                    new GoodsPosterSetDialog(mContext, mGoodsData.getProductInfo()).show();
                                    dismiss();
                                }
                                break;
                            case 2:
                                // Passes the product id under the extra "id".
                                mContext.startActivity(new Intent(mContext, PictureDownloadActivity.class).putExtra("id", goodsId));
                                break;
                            case 3:
                                if ("1".equals(mShareDatas.get(3).getValue())) {
                                    new ShareHintDialog(mContext, "精修大图可以用于制作更高清的个性化详情页，增加您商品下单率", "如需精修大图请到PC端下载").show();
                                } else {
                                    XToast.toast(mContext, "该商品无精修大图");
                                }
                                break;
                        }
                        break;
                }
            }
        });


        //上传部分
        mUploadDatas.add(new ShareBean("淘宝", R.mipmap.icon_upload_taobao, "top"));
        mUploadDatas.add(new ShareBean("拼多多", R.mipmap.icon_upload_pinduoduo, "pinduoduo"));
        mUploadDatas.add(new ShareBean("抖音", R.mipmap.icon_upload_tiktok, "doudian"));
        mUploadDatas.add(new ShareBean("微店", R.mipmap.icon_upload_weidian, "weidian"));
        mUploadDatas.add(new ShareBean("阿里巴巴", R.mipmap.icon_upload_ali, "alibaba"));


        mUploadAdapter = new ShareAdapter(mUploadDatas);
        mRecyclerViewUpload.setLayoutManager(new CustomGridLayoutManager(mContext, 5, false));
        mRecyclerViewUpload.setAdapter(mUploadAdapter);
        mUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClickLong()) return;
                switch (view.getId()) {
                    case R.id.lay_all:
                        // 授权检测
                        if (CommonUtil.isLogin(mContext)) {
                            // When CommonUtil.isLogin returns false nothing further happens.
                            // Alibaba bypasses the server authorization check: the sheet closes
                            // and a step screen opens with the item's title as the "platform"
                            // extra.
                            if (TextUtils.equals(mUploadDatas.get(position).getValue(), "alibaba")) {
                                dismiss();
                                mContext.startActivity(new Intent(mContext, UploadStepsActivity.class).putExtra("platform", mUploadDatas.get(position).getTitle()));
                            } else {
                                // Other platforms pass their code, for example "pinduoduo" for the
                                // second item, together with the position so that the reply can
                                // look up the title.
                                empowerCheck(mUploadDatas.get(position).getValue(), position);
                            }
                        }
                        break;
                }
            }
        });
        // Fired once at construction and not awaited; its result only fills mGoodsData.
        getGoodsDetail();
    }

    /**
     * Sets the WebView up for the authorization pages: JavaScript and DOM storage are enabled,
     * caching is off, a wide viewport is used, and a client keeps navigation inside the view and
     * drives the progress bar.
     */
    public void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // Exposes this dialog to page script under the name "android"; from API 17 on, only
        // methods marked @JavascriptInterface, here authCallBack, are callable from the page.
        webview.addJavascriptInterface(this, "android");
        // LOAD_NO_CACHE makes every authorization page load from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置Android webView支持https 和http混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources; the setter does not exist below Lollipop,
            // hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        registerForContextMenu(webview);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The progress value arrives as 0 to 100 and is passed to the bar unchanged.
                progressBar.setProgress(progress);//设置进度条值
                super.onProgressChanged(view, progress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in the same view and returning true keeps every redirect,
                // including the return to the callback page, inside this WebView instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                //隐藏进度
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            // The bar is shown again on every page start, so each redirect during authorization
            // brings it back until onPageFinished hides it.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载时显示
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView refuse a page whose certificate failed validation,
                // with no prompt to the user.
                handler.cancel();//拒绝无效证书
            }
        });
    }


    /**
     * Called by the authorization page's script with the platform code, user id, token and user
     * name. It runs on a WebView background thread, so the values are packed into a token bean
     * first and all view work is posted to the UI thread.
     */
    @JavascriptInterface
    public void authCallBack(String etp, String etpUserId, String etpToken, String etpUserName) {
        // The token is left out of this log line.
        XLog.d(XLog.LOG_TAG, "授权成功 ：" + "etp = " + etp + "etp_user_id = " + etpUserId + "etp_user_name = " + etpUserName);
        final AuthResultBean.OnekeyAccessToken data = new AuthResultBean.OnekeyAccessToken();
        data.setEtp(etp);
        data.setEtp_user_id(etpUserId);
        data.setEtp_token(etpToken);
        data.setEtp_user_name(etpUserName);
        try {
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The WebView's url is read on the UI thread and must share scheme, host and
                    // port with the callback page; otherwise, or when mContext is null, the call
                    // is ignored.
                    if (mContext != null && isAuthCallbackPage(webview.getUrl())) {
                        // Hiding the WebView panel and restoring the title returns the sheet to
                        // its share view before the upload dialog opens on top.
                        layWebview.setVisibility(View.GONE);
                        tvTitle.setText("分享至");
                        // dialogTitle was set by the empowerCheck reply that loaded this
                        // authorization page.
                        new UploadDialog(mContext, goodsId, dialogTitle, data).setOnCallBackListener(new UploadDialog.CallBack() {
                            @Override
                            public void onCallBack() {
                                dismiss();
                            }
                        }).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the scheme, host and port of the current page with the callback url from
     * Api.getH5UrlFilter, ignoring path and fragment, so any page on the same origin passes. Host
     * and scheme compare case-insensitively; urls without an explicit port both give -1 and match.
     * A null or empty url returns false before parsing.
     */
    private boolean isAuthCallbackPage(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri page = Uri.parse(url);
        Uri callback = Uri.parse(Api.getH5UrlFilter("#/AuthCallBack"));
        // A callback without host or scheme rejects every page instead of throwing.
        return callback.getHost() != null
                && callback.getHost().equalsIgnoreCase(page.getHost())
                && callback.getScheme() != null
                && callback.getScheme().equalsIgnoreCase(page.getScheme())
                && callback.getPort() == page.getPort();
    }

    /**
     * 授权检测
     */
    private void empowerCheck(String Etp, int position) {
        // Posts the platform code, a wap view flag and the callback url the authorization page
        // should return to.
        HttpParams params = new HttpParams();
        params.put("Etp", Etp);
        params.put("View", "wap");
        params.put("CallBackUrl", Api.getH5UrlFilter("#/AuthCallBack"));
        // Only onSuccess is overridden here, so a failed request changes nothing in the sheet.
        OkGo.<BaseResult<AuthResultBean>>post(Api.getUrlFilter("/server/Auth/GetOneKeyAuthResult")).params(params).tag(this).execute(new JsonCallback<BaseResult<AuthResultBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<AuthResultBean>> response) {
                AuthResultBean data = response.body().getData();
                // A reply without data is ignored.
                if (data != null) {
                    // Stored before branching so that an upload dialog opened later from
                    // authCallBack gets the same title.
                    dialogTitle = mUploadDatas.get(position).getTitle();
                    //拼多多的弹窗提示
                    if (data.getWantToOrder() == 1 && TextUtils.equals(Etp, "pinduoduo")) {
                        // Only for pinduoduo with WantToOrder equal to 1 is a tips dialog shown
                        // first; the authorization page loads only after its listener runs, and
                        // WantToAuth is not checked on this path.
                        EmpowerTipsDialog dialog = new EmpowerTipsDialog(mContext);
                        dialog.show();
                        dialog.setEmpowerListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                webview.loadUrl(CommonUtil.stringUrl(data.getAuthUrl()));
                                layWebview.setVisibility(View.VISIBLE);
                                tvTitle.setText("授权");
                            }
                        });
                    } else {
                        // WantToAuth equal to 1 loads the returned auth url in the WebView and
                        // switches the sheet to its authorization panel; any other value opens
                        // UploadDialog at once with the reply's OnekeyAuthInfo.
                        if (data.getWantToAuth() == 1) {
                            webview.loadUrl(CommonUtil.stringUrl(data.getAuthUrl()));
                            layWebview.setVisibility(View.VISIBLE);
                            tvTitle.setText("授权");
                        } else {
                            new UploadDialog(mContext, goodsId, dialogTitle, data.getOnekeyAuthInfo()).setOnCallBackListener(new UploadDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    // When the upload dialog reports back, this sheet is dismissed
                                    // as well.
                                    dismiss();
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the product detail with every optional section flag set to 1 and keeps the result
     * for the poster action; a reply with null data leaves any earlier value in place.
     */
    private void getGoodsDetail() {
        HttpParams params = new HttpParams();
        params.put("ProId", goodsId);
        params.put("IsWantSpec", 1);
        params.put("IsWantAlbum", 1);
        params.put("IsWantSpecImg", 1);
        params.put("IsWantVideo", 1);
        params.put("IsWantContent", 1);
        params.put("IsWantProps", 1);
        OkGo.<BaseResult<GoodsDetailBean>>post(Api.getUrlFilter("/server/Search/ProductDetail")).params(params).tag(this).execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                if (response.body().getData() != null) {
                    mGoodsData = response.body().getData();
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // While the authorization panel is open, the close icon acts as back: it hides the
                // panel and restores the share title, and only a second tap dismisses.
                if (layWebview.getVisibility() == View.VISIBLE) {
                    layWebview.setVisibility(View.GONE);
                    tvTitle.setText("分享至");
                } else {
                    dismiss();
                }
                break;
        }
    }

}
