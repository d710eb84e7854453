/*
 * Lists the browsing history read through SPUtils.getBrowse and opens a product's detail page when
 * its row or content area is tapped. initView wires the title, the back button, the adapter and
 * the empty view. onResume reloads the whole list each time the page becomes visible. mDatas is
 * the single list instance the adapter reads, and it is cleared and refilled in place on each
 * reload.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsRecordAdapter;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录：商品详情记下的本地浏览历史（SPUtils），按浏览日期分组，左滑可删除，点击打开商品。
 */
public class GoodRecordActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView mRecyclerView;

    private GoodsRecordAdapter mAdapter;
    /**
     * Shared with the adapter and refilled in place, never reassigned, so the adapter keeps the
     * same reference.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_record;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvTitle.setText("浏览记录");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsRecordAdapter(mDatas);
        // The adapter shows this view while mDatas is empty, for example when no history is
        // stored.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                    case R.id.content:
                        // Rapid repeat taps are ignored so the detail page does not open twice.
                        if (ClickUtils.isFastDoubleClick()) return;
                        // Uses position as an index into mDatas to pick the product id sent as
                        // "id".
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从商品详情回来时浏览记录可能变了，每次都重读
        mDatas.clear();
        mDatas.addAll(SPUtils.getBrowse(mContext));
        mAdapter.notifyDataSetChanged();
    }
}
