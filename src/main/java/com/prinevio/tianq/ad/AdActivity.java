/*
 * A subclass that overrides adCloseCallBack has it run synchronously inside showVideoAd, on the
 * caller's thread, before showVideoAd returns.
 */
package com.prinevio.tianq.ad;

import android.view.ViewGroup;

import com.prinevio.tianq.base.BaseActivity;

/**
 * Base of the screens that show ads. No ad network is joined in this build: showVideoAd() hands
 * straight on to adCloseCallBack(), and showSecondPage_SmallBanner() leaves its container empty.
 */
public abstract class AdActivity extends BaseActivity {
    public void showVideoAd() {
        adCloseCallBack();
    }

    /** Runs once the video ad has closed. */
    protected void adCloseCallBack() {
    }

    public void showSecondPage_SmallBanner(ViewGroup container) {
    }
}
