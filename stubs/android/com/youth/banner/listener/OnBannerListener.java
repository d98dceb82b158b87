// Stands in for youth banner's OnBannerListener: hears a click on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
