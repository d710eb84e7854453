package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.qualator.yunchepin.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * 筛选引导: a full-screen overlay over the goods filter pointing at the filter (ivScreen) with a
 * "got it" button (ivOk). Any tap on it closes it. Its views are bound by the checked-in
 * GoodsSearchScreenGuideDialog_ViewBinding.
 */
public class GoodsSearchScreenGuideDialog extends Dialog {

    ImageView ivOk;
    ImageView ivScreen;

    private Context mContext;

    public GoodsSearchScreenGuideDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_goods_search_screen_guide, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ok:
            case R.id.iv_screen:
            case R.id.lay_all:
                dismiss();
                break;
        }
    }
}
