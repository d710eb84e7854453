/*
 * Binds each ChooseGoodsServiceSubBean row of a service list with its price, title, selection
 * icon, default button and an editable quantity with minus and plus buttons. Quantity changes from
 * typing or from the buttons are written straight into the bean, and each change calls the
 * optional CallBack so the owner can read the new sums. The type given at construction only
 * decides whether lay_all_select may show. Clicks on lay_all and tv_default are not handled here
 * and go to the owner's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ChooseGoodsServiceSubBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class ChooseGoodsServiceSubAdapter extends BaseQuickAdapter<ChooseGoodsServiceSubBean, BaseViewHolder> {
    private CallBack callBack;
    /**
     * Defaults to 0; only the value 1 lets rows with a positive amount show lay_all_select.
     */
    private int type = 0;

    public ChooseGoodsServiceSubAdapter(@Nullable List<ChooseGoodsServiceSubBean> data) {
        super(R.layout.item_choose_goods_service_sub, data);
    }

    public ChooseGoodsServiceSubAdapter(@Nullable List<ChooseGoodsServiceSubBean> data, int type) {
        super(R.layout.item_choose_goods_service_sub, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGoodsServiceSubBean item) {
        // Registers both child views so their clicks reach the owner's OnItemChildClickListener
        // together with this row's position.
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_default);
        helper.setText(R.id.tv_amount, "¥" + CommonUtil.decimal(item.getAmount()));
        String title = CommonUtil.stringEmpty(item.getTitle());
        helper.setText(R.id.tv_title, title);
        if (item.isSelect())
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select_a);
        else
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select);
        // Switches the default button between the red style with white text and the gray style
        // with gray text, each with its own label.
        if (item.isDefault()) {
            helper.getView(R.id.tv_default).setBackgroundResource(R.drawable.layout_red_circular_hollow_btns);
            helper.setText(R.id.tv_default, "当前默认");
            helper.setTextColor(R.id.tv_default, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.tv_default).setBackgroundResource(R.drawable.layout_gray_circular_hollow_btn);
            helper.setText(R.id.tv_default, "设为默认");
            helper.setTextColor(R.id.tv_default, ContextCompat.getColor(mContext, R.color.all_text7_color));
        }
        // The minus button turns gray at a quantity of 1, the lowest value the reduce handler
        // allows.
        if (item.getSum() > 1)
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text2_color));
        else
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text7_color));
        EditText etNum = helper.getView(R.id.et_num);
        // A recycled view still holds the previous row's watcher in its tag. Removing it first
        // stops the setText below from writing this row's sum into the old row's bean and from
        // firing the callback.
        if (etNum.getTag() instanceof TextWatcher)
            etNum.removeTextChangedListener((TextWatcher) etNum.getTag());
        etNum.setText("" + item.getSum());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 1 without rewriting the field, so the box can stay blank while
                // the bean holds 1. Text below 1, such as "0", is replaced by "1". That setText
                // runs this watcher again with "1", which stores 1 and calls back, and then the
                // outer call calls back too.
                if (TextUtils.isEmpty(s.toString()))
                    item.setSum(1);
                else if (Integer.parseInt(s.toString()) < 1)
                    etNum.setText("1");
                else
                    item.setSum(Integer.parseInt(s.toString()));
                if (callBack != null)
                    callBack.onCallBack();
            }
        };
        etNum.addTextChangedListener(textWatcher);
        // Keeps the watcher in the tag so the next bind of this view can detach it.
        etNum.setTag(textWatcher);
        LinearLayout lay_all_select = helper.getView(R.id.lay_all_select);
        // lay_all_select shows only when type is 1 and the amount is above 0; every other case
        // hides it.
        if (type == 1) {
            if (item.getAmount() > 0) {
                lay_all_select.setVisibility(View.VISIBLE);
            } else {
                lay_all_select.setVisibility(View.GONE);
            }
        } else {
            lay_all_select.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1. A click at 1 still refreshes the list and calls back.
                if (item.getSum() > 1)
                    item.setSum(item.getSum() - 1);
                // Rebinds every row so the EditText text and the minus color show the new sum.
                notifyDataSetChanged();
                if (callBack != null)
                    callBack.onCallBack();
            }
        });
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied.
                item.setSum(item.getSum() + 1);
                notifyDataSetChanged();
                if (callBack != null)
                    callBack.onCallBack();
            }
        });
    }

    public interface CallBack {
        void onCallBack();
    }

    /**
     * Keeps a single listener. A later call replaces it, and null turns notifications off.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }
}
