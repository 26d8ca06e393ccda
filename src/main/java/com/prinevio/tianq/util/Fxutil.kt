/*
 * Maps a wind bearing in degrees to one of eight Chinese compass-direction labels, using fixed
 * degree ranges.
 */
package com.prinevio.tianq.util

class Fxutil {
    fun getfx(degree:Double):String{
        val fx:String

        when{
            // North covers both ends of the circle. Gaps between the listed ranges reach else and
            // give northwest, for example 315, as does NaN.
            degree >= 330.0 -> fx = "北风"
            degree <= 30.0 -> fx = "北风"
            degree > 30 && degree < 60 -> fx = "东北风"
            degree >= 60.0 && degree <= 120.0 ->  fx = "东风"
            degree > 120 && degree < 150 -> fx = "东南风"
            degree >= 150.0 && degree <= 210.0 -> fx = "南风"
            degree > 210 && degree < 240 -> fx = "西南风"
            degree >= 240.0 && degree <= 300.0 -> fx = "西风"
            else -> fx =  "西北风"
        }

        return fx
    }
}
