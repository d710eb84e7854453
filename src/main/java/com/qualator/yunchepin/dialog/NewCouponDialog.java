package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.NewCouponCollectionAdapter;
import com.qualator.yunchepin.bean.CouponBean;

import java.util.List;

/**
 * 新人优惠券: centred dialog listing the given coupons, each claimable or usable as in the coupon
 * centre. (HomeFragment only declares a field of this type.)
 */
public class NewCouponDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView ivClose;

    public NewCouponDialog(Context context, List<CouponBean> datas) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_coupon);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new NewCouponCollectionAdapter(datas));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
