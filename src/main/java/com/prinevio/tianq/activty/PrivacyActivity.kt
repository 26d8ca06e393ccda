/*
 * Picks a title and text pair of string resources and resolves both to strings before starting, so
 * ArticleDetailActivity's init shows them unchanged.
 */
package com.prinevio.tianq.activty

import android.content.Context
import com.prinevio.tianq.R
import org.jetbrains.anko.startActivity

/** The privacy policy or the user agreement, shown as ArticleDetailActivity shows a guide. */
class PrivacyActivity : ArticleDetailActivity() {
    companion object {
        /** type 0 shows the privacy policy, any other the user agreement. */
        @JvmStatic
        fun showRule(context: Context, type: Int) {
            // type 1, or any other value but 0, picks user_agreement with agreement_text.
            val (title, text) = if (type == 0) R.string.privacy_policy to R.string.privacy_text
            else R.string.user_agreement to R.string.agreement_text
            context.startActivity<PrivacyActivity>("title" to context.getString(title), "content" to context.getString(text))
        }
    }
}
