/*
 * Offers four buttons that launch a media picker for one picture, up to nine pictures, videos or
 * audio. Each launch tags its request with a code from 1 to 4. A single result callback registered
 * in onAttach uses that code to choose which tip to show under the top bar.
 */
package com.prinevio.tianq.fragment

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseFragment
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import kotlinx.android.synthetic.main.fragment_test.*

class TestFragment : BaseFragment() {
    // Stays null until onAttach registers it; the button handlers use ?., so a tap before then
    // launches nothing.
    private var pickerMeida: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach meets the rule that result launchers must be registered before
        // the fragment is created.
        pickerMeida = registerForActivityResult(PickerMediaContract()) {
            // A cancelled pick has isPicker false and shows no tip.
            if (it.isPicker) {
                when (it.requestCode) {
                    // Code 1 asks for a single picture with no max, so only the first result's
                    // path is shown.
                    1 -> showNormalTip(this.topBar, it.resultData[0].path)
                    2 -> showNormalTip(this.topBar, "选择了${it.resultData.size}张图片")
                    3 -> showNormalTip(this.topBar, "选择了${it.resultData.size}个视频")
                    4 -> showNormalTip(this.topBar, "选择了${it.resultData.size}个音频")
                }
            }
        }

    }

    override fun init() {
    }

    override fun initKotlinWidget() {
        this.topBar.setTitle(R.string.app_name)
        this.btn_picker1.setOnClickListener {
            pickerMeida?.launch(PickerMediaParameter().picture().requestCode(1))
        }
        this.btn_picker2.setOnClickListener {
            // max(9) caps the selection at nine items; code 2 then reports how many were picked.
            pickerMeida?.launch(PickerMediaParameter().picture().max(9).requestCode(2))

        }
        this.btn_picker3.setOnClickListener {
            pickerMeida?.launch(PickerMediaParameter().video().max(9).requestCode(3))
        }
        this.btn_picker4.setOnClickListener {
            pickerMeida?.launch(PickerMediaParameter().audio().max(9).requestCode(4))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }
}
