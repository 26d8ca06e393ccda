/*
 * Settings screen whose only behavior is routing three row clicks. The feedback row opens
 * FeedbackActivity, and the two policy rows open PrivacyActivity with a number that selects the
 * document.
 */
package com.prinevio.tianq.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.prinevio.tianq.R;
import com.prinevio.tianq.activty.FeedbackActivity;
import com.prinevio.tianq.activty.PrivacyActivity;
import com.prinevio.tianq.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * Nothing to set up here; the layout and the click bindings supply everything.
     */
    @Override
    protected void init() {
    }

    /**
     * Dispatches by view id. The int passed to showRule picks the document: 0 for the
     * layoutPrivacy row and 1 for the policy row. Any other id is ignored.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy://隐私政策
                PrivacyActivity.showRule(getContext(), 0);
                break;
            case R.id.policy://用户协议
                PrivacyActivity.showRule(getContext(), 1);
                break;
            default:
                break;

        }
    }
}
