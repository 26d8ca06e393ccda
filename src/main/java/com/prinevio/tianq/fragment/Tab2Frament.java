/*
 * Ad-capable tab whose init only sets the top bar title, so topbar must already be bound when init
 * runs. It takes no action when an ad closes.
 */
package com.prinevio.tianq.fragment;

import butterknife.BindView;

import com.prinevio.tianq.R;
import com.prinevio.tianq.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        topbar.setTitle("明星");
    }
    /**
     * 广告的监听事件
     */
    @Override
    protected void fragmentAdClose() {

    }
}
