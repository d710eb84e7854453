/*
 * Bottom sheet that shows the goods' take price and a field for the price the poster should show.
 * On confirm it clones the goods, writes a typed price into the clone's activity price and opens
 * GoodsPosterDialog on the clone. An empty field leaves the clone's activity price as it was. An
 * entry that is not a number keeps the sheet open with a toast.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 海报设置: the price the poster shows, the goods' price by default or a price the user types (a
 * resale price). 生成海报 opens GoodsPosterDialog on a copy of the goods with that price, so the
 * goods itself is not changed.
 */
public class GoodsPosterSetDialog extends Dialog {

    private Context mContext;
    private GoodsBean mGoods;
    private TextView tvPrice, tvOk;
    private EditText etPrice;
    private ImageView ivClose;

    public GoodsPosterSetDialog(Context context, GoodsBean goods) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mGoods = goods;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_goods_poster_set);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // A null goods shows a price of 0 here instead of failing; createPoster then just closes.
        tvPrice.setText("拿货价：¥" + CommonUtil.decimal(goods == null ? 0 : goods.getTakePrice()));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPoster();
            }
        });
    }

    private void createPoster() {
        // With no goods there is nothing to draw a poster from, so the sheet only closes.
        if (mGoods == null) {
            dismiss();
            return;
        }
        GoodsBean poster;
        try {
            poster = (GoodsBean) mGoods.clone();
        } catch (CloneNotSupportedException e) {
            // When cloning is refused the original goods is used, so a typed price is then written
            // into it.
            poster = mGoods;
        }
        // Trimmed first, so an entry of only spaces counts as empty and keeps the existing
        // activity price.
        String price = etPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(price)) {
            try {
                // Double.parseDouble accepts "88.5" as 88.5 and "1e2" as 100.0; "abc" throws,
                // shows the toast and returns with the sheet still open.
                poster.setActivityPrice(Double.parseDouble(price));
            } catch (NumberFormatException e) {
                XToast.toast(mContext, "请输入正确的价格");
                return;
            }
        }
        // The sheet closes before the poster dialog opens, so only the poster is left on screen.
        dismiss();
        new GoodsPosterDialog(mContext, poster).show();
    }
}
