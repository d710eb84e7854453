/*
 * Shows a centered prize dialog for a group-buy item. The title is the item's keyword, or its
 * product name when the keyword is empty, and the product image loads through Glide. Building the
 * dialog also sends a request that marks the prize with the given id as read, and it logs on
 * success. The ok button is guarded against fast double clicks. It opens GroupBuyInfoActivity for
 * the item when type is 0, posts a GroupBuyEvent on EventBus otherwise, and dismisses in both
 * cases.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GroupBuyInfoActivity;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyEvent;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XLog;
import com.lzy.okgo.model.Response;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗-拼团中奖弹窗
 */
public class GroupBuyPrizeDialog extends Dialog {

    private Context mContext;
    private TextView tvOk,tvTitle;
    private ImageView ivImg;
    /**
     * Kept so that the ok click can read the item's group id after construction.
     */
    private GroupBuyHomeGoodsBean mData;
    private int type = 0;//0:跳转拼团详情、其他:发送拼团事件

    /**
     * data must be non-null because its fields are read right away; id is passed unchanged to the
     * read-mark request.
     */
    public GroupBuyPrizeDialog(Context context,int type,GroupBuyHomeGoodsBean data,String id) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.type = type;
        this.mData = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_buy_prize);
        //获取Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置Dialog位置
        dialogWindow.setGravity(Gravity.CENTER);
        // Views are found with findViewById after setContentView, since before it they would not
        // exist in the window.
        ivImg = findViewById(R.id.iv_img);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle = findViewById(R.id.tv_title);
        // The keyword wins whenever it is non-empty; with an empty keyword and a product name set,
        // the product name is shown, wrapped by CommonUtil.stringEmpty.
        tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(data.getKeyword())?data.getProName():data.getKeyword()));


        RequestOptions mOptions = new RequestOptions();
        // CenterCrop runs first and then a rounded-corner transform with radius 4 and margin 0 on
        // all corners, so the cropped image is what gets rounded; bg_img_default shows until
        // loading finishes.
        RequestOptions options01 = mOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext).load(data.getProImage()).apply(options01).into(ivImg);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap inside ClickUtils' long threshold is dropped, so one tap yields a
                // single activity launch or event.
                if (ClickUtils.isFastDoubleClickLong()){
                    return;
                }
                if (type==0){
                    // The item's group id goes under the extra key "id", which
                    // GroupBuyInfoActivity reads on start.
                    mContext.startActivity(new Intent(mContext, GroupBuyInfoActivity.class).putExtra("id", mData.getGroupItemId()));
                }else {
                    //倒计时
                    EventBus.getDefault().post(new GroupBuyEvent(0));
                }
                // Dismisses after either branch, so the dialog closes once the navigation or the
                // event has been issued.
                dismiss();
            }
        });



        // Runs during construction, not on show, so creating this dialog marks the prize read even
        // if it is never displayed.
        getGroupBuyPrizeRead(id);
    }

    private void getGroupBuyPrizeRead(String id) {
        // The dialog itself goes in as the first argument; only onSuccess is overridden here, and
        // it just logs.
        NetWorkRequest.getGroupBuyPrizeRead(this,id, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                XLog.d(XLog.LOG_TAG, "标记已读成功");
            }
        });
    }


    public GroupBuyPrizeDialog setButtonText(String btnOkText){
        if (tvOk!=null&&!TextUtils.isEmpty(btnOkText)){
            tvOk.setText(btnOkText);
        }
        return this;
    }

    /**
     * Replaces the built-in ok handler entirely, including its double-click guard, the type branch
     * and the dismiss.
     */
    public void setOkListener(View.OnClickListener listener){
        if (tvOk!=null){
            tvOk.setOnClickListener(listener);
        }
    }

    public GroupBuyPrizeDialog setCancelables(boolean istrue){
        setCancelable(istrue);
        return this;
    }
}
