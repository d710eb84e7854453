/*
 * Shows a bottom-anchored dialog that fills three fifths of the screen height, with four header
 * fields read from a GoodsBean and an optional list of parameters. All the work runs in the
 * constructor. It configures the window, inflates and binds the layout, fills the header texts
 * and, when the JSON string is non-empty, parses it with Gson into parameter beans for a
 * RecyclerView adapter. Both close controls lead to one click handler that only dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsParameterAdapter;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsParameterBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsParameterDialog extends Dialog {
    @BindView(R.id.tv_goods_code)
    TextView tvGoodsCode;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight;
    @BindView(R.id.tv_goods_time)
    TextView tvGoodsTime;
    @BindView(R.id.tv_goods_season)
    TextView tvGoodsSeason;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext;
    private GoodsBean mData;

    /**
     * goodsDetailBean must be non-null, because its getters are called below without a check.
     */
    public GoodsParameterDialog(@NonNull Context context, GoodsBean goodsDetailBean, String listParametermJson) {
        super(context, R.style.dialog);
        mContext = context;
        mData = goodsDetailBean;
        // Must run before setContentView, otherwise the platform throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View view = View.inflate(context, R.layout.dialog_goods_parameter, null);
        setContentView(view);
        // Binding must follow inflation so that the annotated fields are set before the setText
        // calls below use them.
        ButterKnife.bind(this, view);
        // Integer math multiplies first: a 2000 px screen gives 2000 * 3 / 5 = 1200 px, and 1999
        // gives 5997 / 5 = 1199 px.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 3 / 5);
        getWindow().setGravity(Gravity.BOTTOM);

        tvGoodsCode.setText(CommonUtil.stringEmpty(mData.getProductNO()));
        tvGoodsWeight.setText(mData.getWeight() + "克(g)"); //g 克
        tvGoodsTime.setText(CommonUtil.stringEmpty(mData.getAutoUpDate()));
        tvGoodsSeason.setText(CommonUtil.seasonChange(mData.getSeason()));
        // With null or empty JSON the RecyclerView gets no layout manager and no adapter, so it
        // shows nothing.
        if (!TextUtils.isEmpty(listParametermJson)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic ArrayList<GoodsParameterBean>
            // type, so Gson builds beans rather than generic maps.
            List<GoodsParameterBean> mParamList = gson.fromJson(listParametermJson, new TypeToken<ArrayList<GoodsParameterBean>>() {
            }.getType());
            mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
            GoodsParameterAdapter goodsParameterAdapter = new GoodsParameterAdapter(mParamList);
            mRecyclerView.setAdapter(goodsParameterAdapter);
        }
    }

    /**
     * Both ids fall through to dismiss; any other id is ignored.
     */
    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }
}
