/*
 * Lists gift goods, each with a nested flex-wrapped list of its spec chips. A tap on a chip clears
 * the sum and select flags of every spec of every gift in this adapter. If the tapped spec was not
 * already chosen, it then gets sum 1 and is marked selected along with its gift. The whole list is
 * rebound and CallBack is told, so the caller reads the choice from the beans.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ProductSpecListBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 小礼品: each gift with its specs as chips. One gift spec can be chosen (quantity 1); tapping it
 * again clears it. The chosen gift is marked selected and CallBack is told after every change.
 */
public class ChooseGiftAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Told after each chip change. It stays null until setOnCallBackListener is called, and the
     * tap handler skips it while null.
     */
    private CallBack callBack;

    public ChooseGiftAdapter(List<GoodsBean> data) {
        super(R.layout.item_choose_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        tvTitle.setText(CommonUtil.stringEmpty(item.getProductName()));
        tvAmount.setText("¥" + CommonUtil.decimal(item.getActivityPrice()));
        Glide.with(mContext).load(item.getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivImg);

        // A new layout manager and spec adapter are built on every bind, so a recycled row always
        // shows the current gift's specs. Chips wrap onto further lines when a row is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(manager);
        final ChooseGiftSpecAdapter specAdapter = new ChooseGiftSpecAdapter(item.getProductSpecList());
        recyclerView.setAdapter(specAdapter);
        specAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ChooseGiftSpecAdapter registers only tv_title, so this check drops anything
                // else.
                if (view.getId() != R.id.tv_title) {
                    return;
                }
                ProductSpecListBean spec = specAdapter.getData().get(position);
                // choose is read before the reset clears the sum. A spec with sum 0 or less
                // becomes chosen, while one at 1 ends up cleared; a second tap on the same chip
                // therefore deselects it.
                boolean choose = spec.getSum() <= 0;
                // Single choice over all gifts: every other spec is cleared first.
                for (GoodsBean gift : getData()) {
                    gift.setSelect(false);
                    if (gift.getProductSpecList() != null) {
                        for (ProductSpecListBean bean : gift.getProductSpecList()) {
                            bean.setSum(0);
                            bean.setSelect(false);
                        }
                    }
                }
                if (choose) {
                    spec.setSum(1);
                    spec.setSelect(true);
                    // item is the gift this row was bound with, so the gift marked selected is the
                    // one whose chip was tapped.
                    item.setSelect(true);
                }
                // Every row is rebound because the reset may have cleared a chip shown in another
                // gift's row.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
    }

    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack();
    }
}
