package com.youth.banner.listener;

/** Stand-in for Banner's OnBannerListener. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
