/*
 * Embeds a MaterialCircleFragment in a container and handles the back and search taps.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.fragment.MaterialCircleFragment;
import com.qualator.yunchepin.utils.ClickUtils;

/**
 * 素材圈：MaterialCircleFragment 的推荐素材（"index" 0），标题栏进入素材搜索。
 * 路由参数 key、TheShopId、Cid 由素材页从本页的 Intent 读取。
 */
public class MaterialCircleActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_circle;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lay_search).setOnClickListener(this);
        // Adds the fragment only when the container is empty, because after recreation the
        // fragment manager restores the earlier fragment and a second add would stack two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.lay_material_circle) == null) {
            MaterialCircleFragment fragment = new MaterialCircleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.lay_material_circle, fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped so the search page does not open twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_search:
                startActivity(new Intent(mContext, MaterialCircleSearchActivity.class));
                break;
            default:
                break;
        }
    }
}
