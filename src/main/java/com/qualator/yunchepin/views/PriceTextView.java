/*
 * Shows a price with everything from its first dot onward drawn at 70% of the normal text size
 * through a relative size span.
 */
package com.qualator.yunchepin.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 金额文字：小数点及小数部分字号缩小，如 "198<small>.00</small>"。
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String price) {
        // Null shows as empty text instead of failing.
        if (price == null) price = "";
        SpannableString s = new SpannableString(price);
        // For "198.00" dot is 3, so the span covers ".00"; a string without a dot is set with no
        // span.
        int dot = price.indexOf('.');
        if (dot >= 0) {
            s.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(s);
    }
}
