/*
 * Shows the given rows in a full-width sheet pinned to the bottom of the screen and records one
 * choice by rewriting the select flag of every row. A tap on a row's lay_all child ticks that row,
 * unticks all others, redraws the list and dismisses. The close icon dismisses without touching
 * any flag, so a dismiss listener then sees whatever choice the rows already held.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CurrencyChooseAdapter;
import com.qualator.yunchepin.bean.CurrencyScreenBean;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Bottom sheet with a title and a single-choice list on the caller's list: a tap ticks that row
 * only and closes the sheet. The caller reads the choice in its dismiss listener.
 */
public class CurrencyChooseDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView mRecyclerView;
    private CurrencyChooseAdapter mAdapter;

    public CurrencyChooseDialog(Context context, String title, List<CurrencyScreenBean> datas) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The no-title feature has to be requested before setContentView, or Android throws when
        // the feature is added after the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_currency_choose);
        // Set after setContentView: full screen width, height that wraps the list, and with bottom
        // gravity this makes the sheet.
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A null title shows as empty text instead of failing.
        tvTitle.setText(title == null ? "" : title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CurrencyChooseAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the lay_all child count; clicks on any other child of a row fall
                // through and change nothing.
                if (view.getId() == R.id.lay_all) {
                    // Every row is rewritten, not just the old and new choice. With three rows and
                    // position 1 the flags become false, true, false, even if several rows were
                    // ticked before.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(i == position);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The flags are already set when dismiss runs, so a dismiss listener that
                    // reads getDstas sees the new choice.
                    dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The live list with the choice in its select flags.
     */
    public List<CurrencyScreenBean> getDstas() {
        // Returns the adapter's own list, not a copy made here.
        return mAdapter.getData();
    }
}
