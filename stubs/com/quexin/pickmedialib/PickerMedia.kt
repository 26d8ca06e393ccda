/*
 * Replacement for the pickmedialib media picker (not served): PickerMediaContract starts the
 * system picker for pictures, videos or audio, one item or several, and hands back what was picked.
 */
package com.quexin.pickmedialib

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PickerMediaParameter {
    var mimeType = "image/*"
    var maxCount = 1
    var code = 0

    fun picture() = apply { mimeType = "image/*" }
    fun video() = apply { mimeType = "video/*" }
    fun audio() = apply { mimeType = "audio/*" }
    fun max(count: Int) = apply { maxCount = count }
    fun requestCode(requestCode: Int) = apply { code = requestCode }
}

class MediaModel(val path: String)

class PickerMediaResult(val isPicker: Boolean, val requestCode: Int, val resultData: List<MediaModel>)

class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResult>() {
    private var parameter = PickerMediaParameter()

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent {
        parameter = input
        return Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResult {
        val clip = intent?.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        else listOfNotNull(intent?.data)
        val picked = uris.take(parameter.maxCount).map { MediaModel(it.toString()) }
        return PickerMediaResult(resultCode == Activity.RESULT_OK && picked.isNotEmpty(), parameter.code, picked)
    }
}
