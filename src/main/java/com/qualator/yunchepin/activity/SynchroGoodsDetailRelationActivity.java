/*
 * Fetches one synced item's detail together with its list of similar platform goods, and shows
 * those goods as rows. The item id arrives as the "Num_iid" extra and is kept in the public
 * num_iid field, which the adapter reads when a row is linked, so the field must be set before the
 * adapter is used. Only one request is made, in initData; the page does not refresh on its own.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.SynchroGoodsDetailRelationAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsDetailTaoBaoBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联商品：列出与淘宝商品（"Num_iid"）相似的本平台商品，行上的"关联"由 SynchroGoodsDetailRelationAdapter
 * 读取本页的 num_iid 发出关联请求并关闭本页。
 */
public class SynchroGoodsDetailRelationActivity extends BaseActivity {

    /**
     * 淘宝商品 id，适配器在关联时读取。
     */
    public String num_iid = "";

    private TextView tvTitle;
    private RecyclerView mRecyclerView;

    private SynchroGoodsDetailRelationAdapter mAdapter;
    private List<GoodsBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synchro_goods_detail_relation;
    }

    @Override
    protected void initView() {
        // Read first so num_iid holds the id before any row can be linked; if the extra is
        // missing, the field becomes null, since getStringExtra returns null.
        num_iid = getIntent().getStringExtra("Num_iid");
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvTitle.setText("关联商品");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SynchroGoodsDetailRelationAdapter(mDatas);
        // Shown while mDatas is empty, including before the request returns.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getTaobaoGoodsDetail();
    }

    /**
     * 淘宝商品详情，带相似商品列表（IsWantProductList 1）
     */
    public void getTaobaoGoodsDetail() {
        NetWorkRequest.getTaobaoGoodsDetail(this, num_iid, 1, new JsonCallback<BaseResult<GoodsDetailTaoBaoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailTaoBaoBean>> response) {
                // The list is cleared before it is filled, so missing data or a missing similar
                // list leaves it empty and the adapter shows the empty layout.
                mDatas.clear();
                if (response.body().getData() != null && response.body().getData().getSimilarProductList() != null) {
                    mDatas.addAll(response.body().getData().getSimilarProductList());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
