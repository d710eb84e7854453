package com.qualator.yunchepin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ChooseExpressBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 配送方式 rows of ChooseExpressDialog: name, fee and the tick. A selected pickup-point option
 * (IsLc "1") shows its two inputs, the pickup point number (LcNum) and the logistics trace type
 * (LcMoney), which are written back into the bean as they are typed. Taps on lay_all go to the
 * item-child click listener.
 */
public class ChooseExpressAdapter extends BaseQuickAdapter<ChooseExpressBean, BaseViewHolder> {

    /**
     * The shop these options belong to (TheShop of the order-confirm row).
     */
    private String mTheShop;

    public ChooseExpressAdapter(List<ChooseExpressBean> data, String theShop) {
        super(R.layout.item_choose_express, data);
        this.mTheShop = theShop;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChooseExpressBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        LinearLayout layLc = helper.getView(R.id.lay_lc);
        EditText etLcNum = helper.getView(R.id.et_lc_num);
        EditText etLcMoney = helper.getView(R.id.et_lc_money);

        tvTitle.setText(CommonUtil.stringEmpty(item.getDistributionName()));
        tvAmount.setText("¥" + CommonUtil.decimal(item.getDeliveryFee()));
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        helper.addOnClickListener(R.id.lay_all);

        // The watchers of a recycled row are dropped before its texts are set.
        Object oldNum = etLcNum.getTag();
        if (oldNum instanceof TextWatcher) {
            etLcNum.removeTextChangedListener((TextWatcher) oldNum);
        }
        Object oldMoney = etLcMoney.getTag();
        if (oldMoney instanceof TextWatcher) {
            etLcMoney.removeTextChangedListener((TextWatcher) oldMoney);
        }
        if (TextUtils.equals(item.getIsLc(), "1") && item.isSelect()) {
            layLc.setVisibility(View.VISIBLE);
            etLcNum.setText(CommonUtil.stringEmpty(item.getLcNum()));
            etLcMoney.setText(CommonUtil.stringEmpty(item.getLcMoney()));
            TextWatcher numWatcher = new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.setLcNum(s.toString().trim());
                }
            };
            TextWatcher moneyWatcher = new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.setLcMoney(s.toString().trim());
                }
            };
            etLcNum.addTextChangedListener(numWatcher);
            etLcMoney.addTextChangedListener(moneyWatcher);
            etLcNum.setTag(numWatcher);
            etLcMoney.setTag(moneyWatcher);
        } else {
            layLc.setVisibility(View.GONE);
        }
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
