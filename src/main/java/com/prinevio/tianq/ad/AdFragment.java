/*
 * Subclasses must implement fragmentAdClose, and showVideoAd runs it synchronously on the caller's
 * thread before returning.
 */
package com.prinevio.tianq.ad;

import com.prinevio.tianq.base.BaseFragment;

/**
 * Base of the fragments that show ads. No ad network is joined in this build: showVideoAd()
 * hands straight on to fragmentAdClose().
 */
public abstract class AdFragment extends BaseFragment {
    /** Runs once the video ad has closed. */
    protected abstract void fragmentAdClose();

    public void showVideoAd() {
        fragmentAdClose();
    }
}
