/*
 * Lists the LyModel rows whose type column equals the "type" intent extra, and opens a tapped
 * entry only after a video ad. A tap stores its position in pos and starts the ad. When the ad
 * closes, adCloseCallBack opens ArticleDetailActivity with that item's title and coetent. It then
 * resets pos.
 */
package com.prinevio.tianq.activty

import androidx.recyclerview.widget.LinearLayoutManager
import com.prinevio.tianq.R
import com.prinevio.tianq.ad.AdActivity
import com.prinevio.tianq.adapter.HomeAdapter1
import com.prinevio.tianq.entity.LyModel
import kotlinx.android.synthetic.main.fragment_tab3.*
import org.litepal.LitePal

class GlActivity:AdActivity() {
    var madapter = HomeAdapter1(ArrayList())
    /**
     * -1 means no tap is waiting for an ad to close. It is set by an item click and consumed in
     * adCloseCallBack.
     */
    var pos=-1
    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        list.layoutManager=LinearLayoutManager(activity)
        list.adapter=madapter
        madapter.setOnItemClickListener { adapter, view, position ->
            pos=position
            showVideoAd()
        }

        showSecondPage_SmallBanner(findViewById(R.id.bannerView))
        // Runs after the adapter is attached to the list, so the rows found by the query are shown
        // at once.
        getdata()
    }

    private fun getdata() {
        val type=intent.getStringExtra("type")
        topbar.setTitle("${type}旅游攻略")
        val find: List<LyModel> = LitePal.where("type = ?",type).find(LyModel::class.java)
        madapter.setNewInstance(find)
    }
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        topbar.post{
            // Clearing pos even when it was already -1 means an ad close with no pending tap opens
            // nothing.
            if (pos!=-1){
                ArticleDetailActivity.showDetail(activity,madapter.getItem(pos).title,madapter.getItem(pos).coetent)
            }
            pos=-1
        }
    }
    override fun getContentViewId(): Int {
        return R.layout.fragment_tab3
    }

}
