/*
 * Builds a copy of the text with every case-insensitive keyword match colored.
 */
package com.qualator.yunchepin.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索关键字高亮。
 */
public class KeyWordUtil {

    /**
     * 把 text 中每一处 keyword（不分大小写）标成 color 色。text 为 null 时按 "" 处理。
     */
    public static CharSequence matcherSearchTitle(int color, String text, String keyword) {
        if (text == null) text = "";
        SpannableString s = new SpannableString(text);
        // An empty keyword would match at every index and never advance, so it returns unmarked
        // text.
        if (TextUtils.isEmpty(keyword)) return s;
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at end, so matches never overlap: "aaa" with keyword "aa" gets one
            // span over 0–2.
            start = lowerText.indexOf(lowerKey, end);
        }
        return s;
    }
}
