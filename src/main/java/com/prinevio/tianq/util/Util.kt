/*
 * Fixed map data and a split helper: gethomeMArk gives the six hot-city markers with their
 * coordinates, and tolist turns "29.57176,106.557862" into "29.57176" and "106.557862"; text
 * without a comma comes back as a single element.
 */
package com.prinevio.tianq.util

import com.amap.api.maps.model.LatLng
import com.prinevio.tianq.entity.MarkModel

object Util {
    /** The hot cities that city mode marks on the map; each name is the type of its guides. */
    @JvmStatic
    fun gethomeMArk(): List<MarkModel> = listOf(
        MarkModel("北京", LatLng(39.904211, 116.407395)),
        MarkModel("上海", LatLng(31.230416, 121.473701)),
        MarkModel("西安", LatLng(34.341568, 108.940175)),
        MarkModel("成都", LatLng(30.572815, 104.066801)),
        MarkModel("杭州", LatLng(30.274085, 120.155070)),
        MarkModel("桂林", LatLng(25.273566, 110.290195))
    )

    /** The comma-separated parts of text, as a diary's "latitude,longitude". */
    @JvmStatic
    fun tolist(text: String): List<String> = text.split(",")
}
