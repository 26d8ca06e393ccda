/*
 * Base for the app's screens. onCreate sets the layout from getContentViewId before calling init,
 * so init can reach the views, and it keeps activity as this for listeners. showLoading builds and
 * shows a new dialog on each call; hideLoading dismisses only the latest one and does nothing
 * before the first.
 */
package com.prinevio.tianq.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    private QMUITipDialog loading;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getContentViewId());
        init();
    }

    public void showLoading() {
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中").create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
