/*
 * Builds a full-width sheet pinned to the bottom of the screen, titled with the shop name, and
 * lists the given delivery entries through FreightTemplateAdapter. Everything is set once in the
 * constructor and there is no setter. Showing other data means building a new dialog. The close
 * icon carries the only listener set here.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.FreightTemplateAdapter;
import com.qualator.yunchepin.bean.BrandDeliverInfoBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 运费模板: bottom sheet with the shop's delivery areas and fees.
 */
public class FreightTemplateDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView mRecyclerView;

    public FreightTemplateDialog(Context context, List<BrandDeliverInfoBean.BrandDeliverInfoListBean> datas, String shopName) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The enter and exit animation is the ChooseStyle shared by the other bottom sheets in
        // this package.
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_freight_template);
        // Applied after setContentView so the window is full width with height wrapping the list;
        // bottom gravity then docks it.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The suffix starts with a space so it stays apart from the shop name, e.g. a shop named A
        // gives "A 运费模板".
        tvTitle.setText(CommonUtil.stringEmpty(shopName) + " 运费模板");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list goes straight to the adapter; nothing here copies or filters it.
        mRecyclerView.setAdapter(new FreightTemplateAdapter(datas));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon is the only listener set here; back and outside taps follow the
                // dialog's default cancel settings.
                dismiss();
            }
        });
    }
}
