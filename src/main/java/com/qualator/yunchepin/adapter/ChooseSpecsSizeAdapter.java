/*
 * Binds each ChooseSpecsSizeBean size option with its title, an editable quantity, minus and plus
 * buttons, and a hint chosen from the item's status and from the product business state passed to
 * setGoodsData. Typed or clicked quantities are written into the bean and reported through the
 * optional CallBack. Here the quantity can go down to 0. Until setGoodsData runs, mData is null
 * and the hints come only from the item's own fields.
 */
package com.qualator.yunchepin.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ChooseSpecsSizeBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class ChooseSpecsSizeAdapter extends BaseQuickAdapter<ChooseSpecsSizeBean, BaseViewHolder> {
    /**
     * Product detail from setGoodsData. It may stay null, and every read below first checks the
     * whole chain down to the business info.
     */
    private GoodsDetailBean mData;
    private int mOnePosition = 0;
    private CallBack callBack;

    public ChooseSpecsSizeAdapter(@Nullable List<ChooseSpecsSizeBean> data, int one) {
        super(R.layout.item_choose_specs_size, data);
        this.mOnePosition = one;
    }

    /**
     * Refreshes all rows, because each row's hint text depends on this data.
     */
    public void setGoodsData(GoodsDetailBean data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSpecsSizeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        EditText etNum = helper.getView(R.id.et_num);
        // Detaches the watcher left by the row this recycled view showed before. Without this,
        // setText would write into that row's bean and fire the callback.
        if (etNum.getTag() instanceof TextWatcher)
            etNum.removeTextChangedListener((TextWatcher) etNum.getTag());
        etNum.setText("" + item.getNumber());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 0 without rewriting the field. Any other text is parsed and
                // stored with no lower bound applied here.
                if (TextUtils.isEmpty(s.toString()))
                    item.setNumber(0);
                else
                    item.setNumber(Integer.parseInt(s.toString()));
                if (callBack != null)
                    callBack.onCallBack();
            }
        };
        etNum.addTextChangedListener(textWatcher);
        etNum.setTag(textWatcher);

        // Status 0 shows only tv_hint and hides both the quantity controls and the time hint.
        if (item.getStatus() == 0) {
            helper.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
            helper.getView(R.id.lay_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_hint_time).setVisibility(View.GONE);
        } else {
            // Status 2 shows the quantity controls and an expected-arrival line with the item's
            // time in red (#FF414D). When the out cause is not empty, the line also gets a second
            // line with that cause.
            if (item.getStatus() == 2) {
                helper.getView(R.id.tv_hint).setVisibility(View.GONE);
                helper.getView(R.id.lay_num).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getOutCause()))
                    helper.setText(R.id.tv_hint_time, Html.fromHtml("预计<font color='#FF414D'>" + item.getTime() + "</font>到货"));
                else
                    helper.setText(R.id.tv_hint_time, Html.fromHtml("预计<font color='#FF414D'>" + item.getTime() + "</font>到货<br>原因：" + item.getOutCause()));
                // flag is true only when mData, its product info and its business info are all
                // non-null and the business status is 1 or 2. These checks make the chained calls
                // in the next branch safe from null.
                boolean flag = false;
                if (mData != null && mData.getProductInfo() != null && mData.getProductInfo().getProductBusinessInfo() != null)
                    if (mData.getProductInfo().getProductBusinessInfo().getBusinessStatus() == 1 ||
                            mData.getProductInfo().getProductBusinessInfo().getBusinessStatus() == 2)
                        flag = true;
                // A business status of 1 or 2 replaces the arrival line with
                // CommonUtil.getGoodsSkuHintTextChanges, built from that status, its date and its
                // cause.
                if (flag) {
                    helper.setText(R.id.tv_hint_time, CommonUtil.getGoodsSkuHintTextChanges(mData.getProductInfo().getProductBusinessInfo().getBusinessStatus(),
                            mData.getProductInfo().getProductBusinessInfo().getBusinessDate(), mData.getProductInfo().getProductBusinessInfo().getBusinessCause()));
                } else {
                    if (TextUtils.isEmpty(item.getOutCause()))
                        helper.setText(R.id.tv_hint_time, Html.fromHtml("预计<font color='#FF414D'>" + item.getTime() + "</font>到货"));
                    else
                        helper.setText(R.id.tv_hint_time, Html.fromHtml("预计<font color='#FF414D'>" + item.getTime() + "</font>到货<br>原因：" + item.getOutCause()));
                }
                helper.getView(R.id.tv_hint_time).setVisibility(View.VISIBLE);
            } else {
                // Any status other than 0 or 2 shows the quantity controls and hides the time
                // hint. The hint only comes back when the business status is 1 or 2.
                helper.getView(R.id.tv_hint).setVisibility(View.GONE);
                helper.getView(R.id.lay_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_hint_time).setVisibility(View.GONE);
                boolean flag = false;
                if (mData != null && mData.getProductInfo() != null && mData.getProductInfo().getProductBusinessInfo() != null)
                    if (mData.getProductInfo().getProductBusinessInfo().getBusinessStatus() == 1 ||
                            mData.getProductInfo().getProductBusinessInfo().getBusinessStatus() == 2)
                        flag = true;
                if (flag) {
                    helper.setText(R.id.tv_hint_time, CommonUtil.getGoodsSkuHintTextChanges(mData.getProductInfo().getProductBusinessInfo().getBusinessStatus(),
                            mData.getProductInfo().getProductBusinessInfo().getBusinessDate(), mData.getProductInfo().getProductBusinessInfo().getBusinessCause()));
                    helper.getView(R.id.tv_hint_time).setVisibility(View.VISIBLE);
                }
            }
        }

        // The minus button turns gray at 0, the lowest value the reduce handler allows.
        if (item.getNumber() > 0)
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text2_color));
        else
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text7_color));
        helper.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the click changes nothing but still refreshes the list and calls back.
                if (item.getNumber() > 0)
                    item.setNumber(item.getNumber() - 1);
                // A full refresh rebinds the EditText and the minus color for the new number.
                notifyDataSetChanged();
                if (callBack != null)
                    callBack.onCallBack();
            }
        });
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied.
                item.setNumber(item.getNumber() + 1);
                notifyDataSetChanged();
                if (callBack != null)
                    callBack.onCallBack();
            }
        });
    }

    public interface CallBack {
        void onCallBack();
    }

    public void setOnePosition(int one) {
        this.mOnePosition = one;
    }

    /**
     * Keeps a single listener. A later call replaces it.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }
}
