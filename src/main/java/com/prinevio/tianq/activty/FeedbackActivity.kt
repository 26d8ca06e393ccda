/*
 * Shows the feedback layout under a top bar whose back button closes the screen; the submit button
 * shows a long thank-you toast and then closes the screen.
 */
package com.prinevio.tianq.activty

import android.widget.Toast
import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity:BaseActivity() {
    override fun init() {
        topBar.setTitle("给点意见")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("提交",R.id.topbar_right_btn).setOnClickListener {
            Toast.makeText(this,"谢谢您的宝贵意见~",Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_feedback
    }
}
