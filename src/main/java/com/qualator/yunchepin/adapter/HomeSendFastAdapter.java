/*
 * Presents collected products as an endless strip of price-and-image cards that open the goods
 * detail screen on tap. getItemCount reports Integer.MAX_VALUE for any non-empty list, and
 * onBindViewHolder maps each adapter position back onto the data with a modulo, so the items
 * repeat in order. onCreateViewHolder and onBindViewHolder are both overridden, so rows are
 * inflated and bound here directly rather than through the base class's convert path.
 */
package com.qualator.yunchepin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeSendFastAdapter extends BaseQuickAdapter<CollectGoodsBean, BaseViewHolder> {

    private String activity;
    private String parameter;

    private static final String TAG = "HomeSendFastAdapter";

    public HomeSendFastAdapter(List data, String activity, String parameter) {
        super(R.layout.item_send_fast, data);
        this.activity = activity;
        this.parameter = parameter;
        // data.size() is called here, so a null list throws in the constructor even though
        // getItemCount allows a null mData.
        Log.i(TAG, "HomeSendFastAdapter: " + data.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false returns the item root itself, which the RecyclerView
        // attaches later; it is the same layout that was passed to super.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_fast, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int i) {
        // The context is taken from the bound item view, which always has one once inflated.
        final Context context = helper.itemView.getContext();
        // With 3 items, position 7 binds item 7 % 3 = 1; getItemCount returns 0 for an empty list,
        // so the modulo never divides by zero.
        final int position = i;
        Log.i(TAG, "onBindViewHolder: " + position);
        // Positions wrap around the data so the list scrolls endlessly
        final CollectGoodsBean item = mData.get(position % mData.size());
        // Every item must have a non-null productInfo; its activity price goes straight to
        // CommonUtil.decimal.
        helper.setText(R.id.send_fast_tv, "¥" + CommonUtil.decimal(item.getProductInfo().getActivityPrice()));

        Glide.with(context)
                .load(item.getProductInfo().getImages())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.send_fast_iv)));

        // The listener captures the wrapped item, so every repeated copy of a product opens the
        // same product id.
        helper.getView(R.id.send_fast_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", item.getProductInfo().getPro_ID()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGoodsBean item) {

        // Builds the same card as onBindViewHolder but uses mContext and the item the base class
        // supplies, with no position wrapping.
        helper.setText(R.id.send_fast_tv, "¥" + CommonUtil.decimal(item.getProductInfo().getActivityPrice()));

        Glide.with(mContext)
                .load(item.getProductInfo().getImages())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.send_fast_iv)));

        helper.getView(R.id.send_fast_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getProductInfo().getPro_ID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; any other list reports Integer.MAX_VALUE, so
        // scrolling never really reaches an end, and onBindViewHolder folds each position back
        // into range.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }
}
