/*
 * Binds each LyModel guide to an item_home1 row. The title and miaoshu text are always set, and
 * Glide loads the image from its address only when image is neither null nor empty.
 */
package com.prinevio.tianq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.tianq.R
import com.prinevio.tianq.entity.LyModel

class HomeAdapter1(data: MutableList<LyModel>) :
    BaseQuickAdapter<LyModel, BaseViewHolder>(R.layout.item_home1, data) {
    override fun convert(holder: BaseViewHolder, item: LyModel) {
        holder.setText(R.id.title, item.title).setText(R.id.miaoshu, item.miaoshu)
        if (!item.image.isNullOrEmpty()) {
            Glide.with(holder.itemView).load(item.image).into(holder.getView<ImageView>(R.id.image))
        }
    }
}
