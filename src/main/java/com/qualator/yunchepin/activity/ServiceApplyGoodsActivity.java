/*
 * Copies the goods list from the "datas" extra into mDatas, adds up each item's getSum() into a
 * piece count shown as "共N件", and hands the list to the adapter. For example, two items with sums
 * 2 and 3 show "共5件". When the extra is missing, the list stays empty and the count reads "共0件".
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ServiceApplyGoodsAdapter;
import com.qualator.yunchepin.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后商品清单：列出调用方以 "datas" 传入的售后商品。
 */
public class ServiceApplyGoodsActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvGoodsSum;
    private RecyclerView mRecyclerView;

    private List<GoodsBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_apply_goods;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvGoodsSum = findViewById(R.id.tv_goods_sum);
        mRecyclerView = findViewById(R.id.recycler_view);

        tvTitle.setText("售后商品");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An unchecked cast of the serialized extra; a null extra leaves mDatas empty.
        List<GoodsBean> datas = (List<GoodsBean>) getIntent().getSerializableExtra("datas");
        if (datas != null) {
            mDatas.addAll(datas);
        }
        int count = 0;
        for (GoodsBean bean : mDatas) {
            count += bean.getSum();
        }
        tvGoodsSum.setText("共" + count + "件");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new ServiceApplyGoodsAdapter(mDatas));
    }
}
