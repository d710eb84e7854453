/*
 * Bottom sheet that lists the given cost lines vertically through a CostDetailedAdapter and closes
 * from the close icon. The list is handed to the adapter once in the constructor, and the dialog
 * keeps no reference to the list or the adapter, so there is no way here to change the lines after
 * construction.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CostDetailedAdapter;
import com.qualator.yunchepin.bean.CostDetailedBean;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 费用明细: bottom sheet listing the cost lines of the order being confirmed.
 */
public class CostDetailedDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView ivClose;

    public CostDetailedDialog(Context context, List<CostDetailedBean> datas) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The title feature must be requested before setContentView, and setLayout called after
        // it, to get a full-width window anchored to the bottom.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_cost_detailed);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new CostDetailedAdapter(datas));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
