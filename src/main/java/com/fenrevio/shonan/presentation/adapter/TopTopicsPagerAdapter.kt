/*
 * Feeds a banner pager with one extra page at each end so that it can loop: the first page repeats
 * the last banner and the final page repeats the first. Each page loads its banner image with a
 * fallback picture and reports taps through the optional listener.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsPagerImageBinding
import com.fenrevio.shonan.model.contents.BannerModel

class TopTopicsPagerAdapter(private var items: List<BannerModel>): PagerAdapter() {
    var listener: TopicsListener? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.parts_pager_image, null)
        val binding = PartsPagerImageBinding.bind(view)
        val item = getItem(position)
        Glide.with(container.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.topics_noimage)
            .error(R.drawable.topics_noimage)
            .into(binding.pagerImageView)
        view.setOnClickListener {
            listener?.onTopicsClick(item)
        }
        // 위에서 inflate 한 뷰를 컨테이너에 추가.
        container.addView(view)
        // 실제 붙인 뷰를 반환
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view == any
    }

    /**
     * With three banners the pager has five pages: getItem maps page 0 to banner 2, pages 1 to 3
     * to banners 0 to 2, and page 4 to banner 0.
     */
    override fun getCount(): Int {
        return items.size + 2
    }

    fun getRealCount(): Int {
        return items.size
    }

    private fun getRealPosition(position: Int): Int {
        return when (position) {
            0 -> {
                getRealCount() - 1
            }
            getRealCount() + 1 -> {
                0
            }
            else -> {
                position - 1
            }
        }
    }

    fun getItem(position: Int): BannerModel {
        return items[getRealPosition(position)]
    }


    interface TopicsListener {
        fun onTopicsClick(bannerModel: BannerModel)
    }
}
