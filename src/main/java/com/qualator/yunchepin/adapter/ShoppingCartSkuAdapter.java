/*
 * Bottom level of the cart. It binds one spec line with its spec text, price, quantity and an
 * optional arrival hint. The shop and product indices come from the parent adapter at
 * construction. The line's own index is read from the holder only when editing. Clicks change only
 * the bean flag and post events, leaving the totals and redraws to the listener.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 购物车 third level: one spec line (colour/size, price, quantity) of a product. Ticking it posts
 * level 3; "修改" posts level 6, which opens the specs dialog on this line.
 */
public class ShoppingCartSkuAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    /**
     * The indices of the owning shop row and product row, fixed when the parent builds this
     * adapter during its bind.
     */
    private int mOnePosition;
    private int mTwoPosition;

    public ShoppingCartSkuAdapter(List<ShoppingCartBean> data, int onePosition, int twoPosition) {
        super(R.layout.item_shopping_cart_sku, data);
        this.mOnePosition = onePosition;
        this.mTwoPosition = twoPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCartBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvSum = helper.getView(R.id.tv_sum);
        TextView tvHint = helper.getView(R.id.tv_hint);
        TextView tvEdit = helper.getView(R.id.tv_edit);

        tvTitle.setText("规格：" + CommonUtil.stringEmpty(item.getSpecification()).replaceAll(",", "/"));
        tvAmount.setText("¥" + CommonUtil.decimal(item.getTakePrice()));
        tvSum.setText("x" + item.getSum());
        // An empty or null arrival date hides the hint with GONE, so the row keeps no blank space.
        // Otherwise the date text is shown as received.
        if (TextUtils.isEmpty(item.getArrivalDate())) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("预计到货：" + item.getArrivalDate());
        }

        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tick flips only this line's flag and leaves the product and shop flags as they
                // are. The event carries the shop and product indices, but not the line's own
                // index.
                item.setSelect(!item.isSelect());
                ShoppingCartMsgEvent event = new ShoppingCartMsgEvent(3);
                event.setOnePosition(mOnePosition);
                event.setTwoPosition(mTwoPosition);
                EventBus.getDefault().post(event);
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartMsgEvent event = new ShoppingCartMsgEvent(6);
                event.setOnePosition(mOnePosition);
                event.setTwoPosition(mTwoPosition);
                // Only the edit event carries all three indices. The line index is read at click
                // time, so the listener can find the exact spec line.
                event.setThreePosition(helper.getLayoutPosition());
                EventBus.getDefault().post(event);
            }
        });
    }
}
