/*
 * Hosts SettingFragment under a top bar titled 我的 that has a back button; init replaces the
 * container's content with a new instance each time the activity is created.
 */
package com.prinevio.tianq.activty

import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseActivity
import com.prinevio.tianq.fragment.SettingFragment
import kotlinx.android.synthetic.main.activity_mine.*

class MineActivity : BaseActivity() {
    override fun init() {
        topbar.setTitle("我的")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        supportFragmentManager.beginTransaction().replace(R.id.container, SettingFragment()).commit()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_mine
    }
}
