/*
 * Static notice page that fills the shared title bar with 企业信息 and the content text with a fixed
 * message that no business licence or qualification documents have been uploaded; it loads nothing
 * from the network.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * 企业信息：店铺没有上传资质图片时（ShopInfoFragment 的 lay_information 入口）显示的说明页。
 */
public class ShopInformationActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_information;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvContent = findViewById(R.id.tv_content);

        tvTitle.setText("企业信息");
        tvContent.setText("该商家暂未上传营业执照等企业资质信息");
        // The back arrow only finishes this activity; there is nothing to save or return.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
