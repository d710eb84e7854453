/*
 * Shows a centered, full-width, title-less dialog that tells the user how many more people must
 * join, with that count inserted into an HTML message and highlighted. The constructor inflates
 * and binds the layout through ButterKnife, fills tvContent from the complete argument and makes
 * the ok button dismiss. Setters can later change the button text, the ok action or cancelability.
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
 * 弹窗-拼团商品开团弹窗
 */
public class GroupBuyGoodsOpeningDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * complete is printed as given, with no range check; for example, complete = 3 puts 3 inside
     * the highlighted span.
     */
    public GroupBuyGoodsOpeningDialog(Context context, int complete) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_group_buy_goods_opening, null);
        setContentView(view);
        //获取Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置Dialog位置
        dialogWindow.setGravity(Gravity.CENTER);
        // Must run after setContentView and before tvContent and tvOk are touched, as those fields
        // are null until bound.
        ButterKnife.bind(this, view);
        // The count is concatenated inside the font tag, so only the number takes color #FF414D.
        tvContent.setText(Html.fromHtml("再邀请<font color='#FF414D'>" + complete + "</font>人超值商品立马到手"));

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text keeps the current label; returns this so calls can be chained.
     */
    public GroupBuyGoodsOpeningDialog setButtonText(String btnOkText){
        if (tvOk!=null&&!TextUtils.isEmpty(btnOkText)){
            tvOk.setText(btnOkText);
        }
        return this;
    }

    /**
     * Overrides the default dismiss-on-ok, so the given listener is responsible for closing the
     * dialog.
     */
    public void setOkListener(View.OnClickListener listener){
        if (tvOk!=null){
            tvOk.setOnClickListener(listener);
        }
    }

    public GroupBuyGoodsOpeningDialog setCancelables(boolean istrue){
        setCancelable(istrue);
        return this;
    }

    /**
     * Bound by ButterKnife to iv_close only; other ids fall through and are ignored.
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
