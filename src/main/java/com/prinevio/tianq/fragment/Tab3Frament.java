/*
 * Tab holding a top bar and a bound RecyclerView. init only sets the top bar title, and ad closes
 * need no handling. Both views come from the layout returned by getLayoutId.
 */
package com.prinevio.tianq.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prinevio.tianq.R;
import com.prinevio.tianq.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @decription 壁纸
 */
public class Tab3Frament extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Requires topbar to be bound before this runs, because it calls setTitle on it directly.
     */
    @Override
    protected void init() {
        topbar.setTitle("壁纸");



    }

    /**
     * 广告的监听事件
     */
    @Override
    protected void fragmentAdClose() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
}
