/*
 * Edits one diary entry held in rijBean. init loads a saved entry by the "id" extra or starts a
 * new one placed at the "lat" extra, and showPic records and shows a picked picture. save copies
 * the text fields in, stores the row, posts Refshevent and closes.
 */
package com.prinevio.tianq.activty

import com.bumptech.glide.Glide
import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseActivity
import com.prinevio.tianq.entity.RijBean
import com.prinevio.tianq.util.Refshevent
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import kotlinx.android.synthetic.main.activity_riji.*
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/** A diary: a new one at the place in "lat", or the saved one whose id is in "id". */
class RijiActivity : BaseActivity() {
    private var rijBean = RijBean()
    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity starts; only the first chosen item is taken.
     */
    private val pickPicture = registerForActivityResult(PickerMediaContract()) {
        if (it.isPicker) {
            showPic(it.resultData[0].path)
        }
    }

    override fun init() {
        topbar.setTitle("日记")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { save() }
        if (intent.hasExtra("id")) {
            rijBean = LitePal.find(RijBean::class.java, intent.getLongExtra("id", 0))
            name.setText(rijBean.name)
            content.setText(rijBean.content)
            rijBean.pic?.let { showPic(it) }
        } else {
            // A new entry keeps its place as the single "lat" string, for example
            // "29.57176,106.557862", which the map later splits back into its two numbers.
            rijBean.lat = intent.getStringExtra("lat")
        }
        pic.setOnClickListener { pickPicture.launch(PickerMediaParameter().picture()) }
    }

    private fun showPic(path: String) {
        rijBean.pic = path
        Glide.with(this).load(path).into(pic)
    }

    private fun save() {
        rijBean.name = name.text.toString()
        rijBean.content = content.text.toString()
        rijBean.save()
        EventBus.getDefault().post(Refshevent())
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_riji
    }
}
