/*
 * Binds the cart rows of a service order, each showing spec, price, a select icon and an editable
 * quantity with minus and plus buttons. Every change is written straight into the row's
 * ShoppingCartBean and then posted as a ServiceOrderMsgEvent on EventBus: code 3 for quantity
 * changes, and code 2 with the outer position and this row's position for selection toggles.
 * Because the quantity EditText is recycled between rows, its TextWatcher is kept in the view's
 * tag and removed before each rebind.
 */
package com.qualator.yunchepin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvent;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceOrderGoodsTwoAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {
    //区分选中那一个商品
    private int mOnePosition = 0;


    public ServiceOrderGoodsTwoAdapter(List data, int oneposition) {
        super(R.layout.item_service_order_goods_two, data);
        this.mOnePosition = oneposition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCartBean item) {
        // Cleared first so a recycled view never keeps the previous row's spec; a spec made only
        // of commas splits to an empty array and leaves the title blank.
        helper.setText(R.id.tv_title,"");
        helper.setText(R.id.tv_amount, CommonUtil.decimal(item.getTakePrice()));

        //规格
        if (!TextUtils.isEmpty(item.getSpecification())) {
            // Only the first two parts are shown, so "red,XL,2" becomes "规格：red/XL".
            if (item.getSpecification().split(",").length > 1) {
                helper.setText(R.id.tv_title, "规格：" + item.getSpecification().split(",")[0] + "/" + item.getSpecification().split(",")[1]);
            } else if (item.getSpecification().split(",").length == 1) {
                helper.setText(R.id.tv_title, "规格：" + item.getSpecification().split(",")[0]);
            }
        }
        //选中的图片
        if (item.isSelect())
            helper.setImageResource(R.id.iv_all_select, R.mipmap.icon_select_a);
        else
            helper.setImageResource(R.id.iv_all_select, R.mipmap.icon_select);
        //减按钮颜色
        if (item.getSum() > 0)
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text2_color));
        else
            helper.setTextColor(R.id.tv_reduce, ContextCompat.getColor(mContext, R.color.all_text7_color));
        //悬浮数量
        final EditText etNum = helper.getView(R.id.et_num);
        // The tag holds the watcher from an earlier bind; without removing it, the setText below
        // would fire it and write this row's number into another row's item.
        Object tag = etNum.getTag();
        if (tag instanceof TextWatcher) {
            etNum.removeTextChangedListener((TextWatcher) tag);
        }
        etNum.setText(item.getSum() + "");
        TextWatcher listener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    item.setSum(0);
                } else {
                    // Rewriting the field re-enters this watcher with "0", which stores 0 and
                    // posts, and then the outer call posts again.
                    if (Integer.parseInt(s.toString()) < 0) {
                        etNum.setText("0");
                    } else {
                        // Clamps to maxSum: with a max of 10, typing 15 stores 10 while the text
                        // stays as typed.
                        if (Integer.parseInt(s.toString()) >= item.getMaxSum()) {
                            item.setSum(item.getMaxSum());
                        } else
                            item.setSum(Integer.parseInt(s.toString()));
                    }

                }
                EventBus.getDefault().post(new ServiceOrderMsgEvent(3));
            }
        };
        //注意重复监听
        etNum.addTextChangedListener(listener);
        etNum.setTag(listener);
        //选中未选中
        helper.getView(R.id.lay_all_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                // Selecting a row whose quantity is 0 sets it to 1 when maxSum allows; deselecting
                // leaves the quantity as it is.
                if (item.isSelect() && item.getSum() <= 0 && item.getMaxSum() > 0) {
                    item.setSum(1);
                }
                EventBus.getDefault().post(new ServiceOrderMsgEvent(2, mOnePosition, helper.getLayoutPosition()));

            }
        });
        //减法
        helper.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors at 0, but the redraw and the event still happen when the quantity is
                // already 0.
                if (item.getSum() > 0)
                    item.setSum(item.getSum() - 1);

                notifyDataSetChanged();
                EventBus.getDefault().post(new ServiceOrderMsgEvent(3));
            }
        });
        //加法
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sum 4 and max 5 the sum goes to 5; at 5 the tap does nothing and posts no
                // event.
                if ((item.getSum() + 1) <= item.getMaxSum()) {
                    item.setSum(item.getSum() + 1);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new ServiceOrderMsgEvent(3));
                }

            }
        });
    }
}
