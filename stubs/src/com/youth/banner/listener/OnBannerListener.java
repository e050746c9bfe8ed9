// Stand-in for the Banner library: only the members this app calls, written from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
