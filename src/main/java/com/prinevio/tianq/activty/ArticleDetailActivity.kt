/*
 * showDetail starts this screen with "title" and "content" extras, and init shows them in the top
 * bar and the content view, with a back button that finishes. It is open so that PrivacyActivity
 * can reuse it with the same two extras.
 */
package com.prinevio.tianq.activty

import android.content.Context
import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseActivity
import kotlinx.android.synthetic.main.activity_article.*
import org.jetbrains.anko.startActivity

open class ArticleDetailActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun showDetail(context: Context, title: String?, content: String?) {
            context.startActivity<ArticleDetailActivity>("title" to title, "content" to content)
        }
    }

    override fun init() {
        topbar.setTitle(intent.getStringExtra("title"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        content.text = intent.getStringExtra("content")
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_article
    }
}
