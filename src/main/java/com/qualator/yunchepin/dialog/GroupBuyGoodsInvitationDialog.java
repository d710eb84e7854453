/*
 * Shows a centered, full-width, title-less invitation dialog whose message is built from HTML with
 * highlighted parts. By default, both the ok button and the close icon dismiss it. The constructor
 * inflates the layout, sets it as content, and then binds tvOk, tvContent and the close click
 * through ButterKnife. The fluent setters can change the button text, cancelability or the ok
 * action afterwards.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualator.yunchepin.R;

/**
 * 弹窗-拼团商品邀请弹窗
 */
public class GroupBuyGoodsInvitationDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public GroupBuyGoodsInvitationDialog(Context context ) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated into a local view so that the same instance can serve as the ButterKnife
        // binding root below.
        View view = View.inflate(mContext, R.layout.dialog_group_buy_goods_invitation, null);
        setContentView(view);
        //获取Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置Dialog位置
        dialogWindow.setGravity(Gravity.CENTER);
        // Binding must follow setContentView and precede any use of tvContent or tvOk, which stay
        // null until it runs.
        ButterKnife.bind(this, view);
        // Html.fromHtml turns the font tags into colored spans, so only the wrapped parts of the
        // message show in color #FF414D.
        tvContent.setText(Html.fromHtml("发送<font color='#FF414D'>微信群聊</font> 拼团成功率高达<font color='#FF414D'>90%</font>"));

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text leaves the layout's label unchanged; returns this for chaining.
     */
    public GroupBuyGoodsInvitationDialog setButtonText(String btnOkText){
        if (tvOk!=null&&!TextUtils.isEmpty(btnOkText)){
            tvOk.setText(btnOkText);
        }
        return this;
    }

    /**
     * Replaces the default dismiss handler, so the given listener must dismiss the dialog itself
     * if it should close.
     */
    public void setOkListener(View.OnClickListener listener){
        if (tvOk!=null){
            tvOk.setOnClickListener(listener);
        }
    }

    public GroupBuyGoodsInvitationDialog setCancelables(boolean istrue){
        setCancelable(istrue);
        return this;
    }

    /**
     * Bound by ButterKnife to the close icon; any other id falls through the switch and does
     * nothing.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
