/*
 * Shows one finished group-buy product and its winners through two chained requests. initData
 * calls getPrizeGoodsInfo with the Intent's "id". That call fills the product card and then passes
 * the product id it returns to getWinningList. The winner list is therefore requested only after
 * the info request succeeds with data. Tapping the card opens GroupBuyGoodsDetailsActivity with
 * the same "id".
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GroupBuyPrizeAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyInfoBean;
import com.qualator.yunchepin.bean.GroupBuyWinningBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团中奖名单：已结束的零元购商品（"id"，活动商品 id）的商品信息和往期中奖用户。
 */
public class GroupBuyPrizeActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout layGoods;
    private ImageView ivImg;
    private TextView tvGoodsTitle;
    private TextView tvPrice;
    private TextView tvGroupNum;
    private RecyclerView mRecyclerView;

    /**
     * Id from the Intent, 0 when absent. It is used for the info request and for the detail page,
     * while the winner request uses the product id from the response.
     */
    private int mId = 0;
    private GroupBuyPrizeAdapter mAdapter;
    private List<GroupBuyWinningBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_prize;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        layGoods = findViewById(R.id.lay_goods);
        ivImg = findViewById(R.id.iv_img);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        tvPrice = findViewById(R.id.tv_price);
        tvGroupNum = findViewById(R.id.tv_group_num);
        mRecyclerView = findViewById(R.id.recycler_view);

        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("中奖名单");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.lay_goods:
                        startActivity(new Intent(mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id", mId));
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        layGoods.setOnClickListener(listener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupBuyPrizeAdapter(mDatas);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        // The adapter shows this view while mDatas is empty, including the time before the winner
        // list arrives.
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getPrizeGoodsInfo();
    }

    private void getPrizeGoodsInfo() {
        NetWorkRequest.getGroupBuyPrizeGoodsInfo(this, mId, new JsonCallback<BaseResult<GroupBuyInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GroupBuyInfoBean>> response) {
                GroupBuyInfoBean data = response.body().getData();
                // Without data the card stays blank and the winner list is never requested.
                if (data == null) {
                    return;
                }
                Glide.with(mContext).load(data.getProImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                        .into(ivImg);
                // Uses the keyword as the title when it is non-empty, otherwise the product name;
                // for example, an empty keyword with name X shows X.
                tvGoodsTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(data.getKeyword()) ? data.getProName() : data.getKeyword()));
                tvPrice.setText("¥" + CommonUtil.decimal(data.getFakePrice()));
                tvGroupNum.setText(CommonUtil.intChange2Str(data.getSuccessGroupPersonNum()));
                // Chains the second request to this one, passing the product id from the response
                // rather than mId.
                getWinningList(data.getProId());
            }
        });
    }

    private void getWinningList(int proId) {
        NetWorkRequest.getGroupBuyWinningList(this, proId, new JsonCallback<BaseResult<List<GroupBuyWinningBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyWinningBean>>> response) {
                // Clearing first makes a repeat call replace the list instead of appending to it.
                // Winners are read from getItems rather than getData, and a null list leaves the
                // empty view showing.
                mDatas.clear();
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
