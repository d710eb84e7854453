/*
 * Shows the given items through MedalExplainAdapter in a vertical list, in a full-width sheet
 * pinned to the bottom of the screen. The list is passed once in the constructor and is not
 * refreshed afterwards. The close icon carries the only listener set here.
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
import com.qualator.yunchepin.adapter.MedalExplainAdapter;
import com.qualator.yunchepin.bean.HomeTitleBean;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 勋章说明: bottom sheet explaining the tags of the goods.
 */
public class MedalExplainDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView ivClose;

    public MedalExplainDialog(Context context, List<HomeTitleBean> datas) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the same ChooseStyle window animation as the other bottom sheets in this package.
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_medal_explain);
        // Applied after setContentView: full width and height wrapping the list; bottom gravity
        // then docks the sheet.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The items go straight to the adapter; nothing here copies, sorts or filters them.
        mRecyclerView.setAdapter(new MedalExplainAdapter(datas));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing leaves the data untouched, so showing this same instance again shows the
                // same list.
                dismiss();
            }
        });
    }
}
