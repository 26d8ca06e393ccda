/*
 * Replacement for the Anko helpers this app calls (Anko is not served): starting an activity with
 * extras, and setting a text colour or a background from a resource.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Only Long, String and null values are taken; Anko also takes Int, Boolean, Serializable,
        // Parcelable and more.
        when (value) {
            is Long -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            null -> intent.putExtra(key, null as String?)
            else -> throw IllegalArgumentException("extra $key of unsupported type")
        }
    }
    startActivity(intent)
}

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setBackgroundResource(value)
