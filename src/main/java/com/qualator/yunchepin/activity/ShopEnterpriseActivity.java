/*
 * Shows a shop's qualification images. The shop id and the CheckCode/CheckToken extras are read in
 * initView and sent in initData, and the returned list fills the adapter. Tapping an item opens a
 * read-only gallery over all the watermarked image URLs, starting at the tapped position.
 */
package com.qualator.yunchepin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ShopEnterpriseAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ShopEnterpriseBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业资质：DrawVerifyCodeActivity 验证通过后打开，凭 "CheckCode"/"CheckToken" 取店铺（"id"）的带水印资质图片。
 * 点击图片查看大图。
 */
public class ShopEnterpriseActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView mRecyclerView;

    private int shopId = 0;
    private String checkCode = "";
    private String checkToken = "";

    private ShopEnterpriseAdapter mAdapter;
    private List<ShopEnterpriseBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_enterprise;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recycler_view);

        shopId = getIntent().getIntExtra("id", 0);
        // Both values pass through CommonUtil.stringEmpty before being sent with the image
        // request.
        checkCode = CommonUtil.stringEmpty(getIntent().getStringExtra("CheckCode"));
        checkToken = CommonUtil.stringEmpty(getIntent().getStringExtra("CheckToken"));

        tvTitle.setText("企业资质");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopEnterpriseAdapter(mDatas);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        // A missing or empty reply shows this empty view instead of a blank list.
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    // The URL list is rebuilt from mDatas on each tap, so its indexes match the
                    // adapter position used as the gallery's starting page.
                    ArrayList<String> urls = new ArrayList<>();
                    for (ShopEnterpriseBean bean : mDatas) {
                        urls.add(bean.getWatermarkImgUrl());
                    }
                    Album.gallery(mContext)
                            .checkedList(urls)
                            .currentPosition(position)
                            .checkable(false)
                            .widget(Widget.newDarkBuilder(mContext)
                                    .title("查看大图")
                                    .statusBarColor(Color.WHITE)
                                    .build())
                            .start();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getShopEnterpriseImgs();
    }

    private void getShopEnterpriseImgs() {
        // shopId is 0 when the extra is missing and is sent unchanged.
        NetWorkRequest.getShopEnterpriseImgs(this, shopId, checkCode, checkToken, new JsonCallback<BaseResult<List<ShopEnterpriseBean>>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<List<ShopEnterpriseBean>>> response) {
                // Cleared before filling, so a null data field leaves the list empty.
                mDatas.clear();
                if (response.body().getData() != null) {
                    mDatas.addAll(response.body().getData());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
