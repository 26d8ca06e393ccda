/*
 * Shows the forecast for the "lat" and "lon" extras. init fetches and parses it on a background
 * thread, then on the main thread either writes the current line and adds one TextView per day, or
 * shows a failure toast. parse names weather codes through the WeatherinfoBean table that App
 * seeds, and names the wind through Fxutil.
 */
package com.prinevio.tianq.activty

import android.widget.TextView
import android.widget.Toast
import com.prinevio.tianq.R
import com.prinevio.tianq.base.BaseActivity
import com.prinevio.tianq.entity.JwtModel
import com.prinevio.tianq.entity.WeatherinfoBean
import com.prinevio.tianq.util.Fxutil
import kotlinx.android.synthetic.main.activity_tianqi.*
import org.json.JSONObject
import org.litepal.LitePal
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

/** The weather at "lat"/"lon": now, and one JwtModel a day for the coming days. */
class TianqiActivity : BaseActivity() {
    companion object {
        /** The forecast service (Open-Meteo's API); -Dtianq.weather=<address> points it elsewhere. */
        val serviceUrl: String get() = System.getProperty("tianq.weather", "https://api.open-meteo.com")
    }

    override fun init() {
        topbar.setTitle("天气查询")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        // current_weather supplies the weathercode, temperature and winddirection that parse
        // reads, and daily supplies the per-day arrays. serviceUrl is read again on each init, so
        // a changed property applies to the next screen.
        val url = "$serviceUrl/v1/forecast?latitude=${intent.getStringExtra("lat")}" +
                "&longitude=${intent.getStringExtra("lon")}&current_weather=true" +
                "&daily=weathercode,temperature_2m_max,temperature_2m_min&timezone=auto"
        thread {
            // Network, HTTP status and JSON errors all become null, so the main thread has a
            // single failure branch.
            val forecast = try {
                parse(JSONObject(URL(url).readText()))
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                if (forecast == null) {
                    Toast.makeText(this, "天气获取失败，请稍后再试", Toast.LENGTH_SHORT).show()
                } else {
                    current.text = forecast.first
                    for (line in forecast.second) {
                        days.addView(TextView(this).apply {
                            text = line
                            setPadding(32, 16, 32, 16)
                        })
                    }
                }
            }
        }
    }

    /** The current weather as one line, and a line for each coming day. */
    private fun parse(json: JSONObject): Pair<String, List<String>> {
        val now = json.getJSONObject("current_weather")
        val daily = json.getJSONObject("daily")
        val time = daily.getJSONArray("time")
        val isoDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val week = SimpleDateFormat("EEEE", Locale.CHINA)
        val monthDay = SimpleDateFormat("MM-dd", Locale.US)
        // Every daily array is read at the same index as time, so each must be as long as time;
        // seven dates give seven lines.
        val days = (0 until time.length()).map {
            val date = isoDate.parse(time.getString(it))!!
            // Temperatures are doubles, so a maximum of 21 prints as 21.0℃.
            val day = JwtModel(daily.getJSONArray("weathercode").getInt(it), week.format(date), monthDay.format(date),
                "${daily.getJSONArray("temperature_2m_max").getDouble(it)}℃",
                "${daily.getJSONArray("temperature_2m_min").getDouble(it)}℃")
            "${day.timeweek}  ${day.timedate}  ${wea(day.icnum)}  ${day.zgwd} / ${day.zdwd}"
        }
        // The + chain binds tighter than to, so the pair holds the whole current line and then the
        // day list.
        return "${wea(now.getInt("weathercode"))}  ${now.getDouble("temperature")}℃  " +
                Fxutil().getfx(now.getDouble("winddirection")) to days
    }

    /**
     * An unknown code gives an empty name instead of failing; each call queries the table, here on
     * the fetch thread.
     */
    private fun wea(code: Int): String =
        LitePal.where("code = ?", code.toString()).findFirst(WeatherinfoBean::class.java)?.wea ?: ""

    override fun getContentViewId(): Int {
        return R.layout.activity_tianqi
    }
}
