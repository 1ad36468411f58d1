/*
 * Shows a vertical list of notices built in code and, when any row is tapped, navigates to the
 * notification item destination with the row's image as a shared element. onCreateView fills
 * noticeItems, hands that list to TestListAdapter with this fragment as the click listener, and
 * sets a linear layout manager. The adapter reports taps through ListViewHolder.ItemClickListener,
 * which leads to onItemClick. onViewCreated holds the enter transition back until the view is
 * about to draw.
 */
package com.fenrevio.shonan.ui.top.menu

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutNotificationListBinding
import com.fenrevio.shonan.model.contents.NoticeItem
import com.fenrevio.shonan.presentation.adapter.TestListAdapter
import com.fenrevio.shonan.presentation.viewholder.ListViewHolder

class NotificationFragment : Fragment(), ListViewHolder.ItemClickListener {

    private lateinit var mBinding: LayoutNotificationListBinding
    /**
     * Starts empty and is replaced with a fresh list on each onCreateView, so recreating the view
     * never duplicates rows.
     */
    private var noticeItems: ArrayList<NoticeItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LayoutNotificationListBinding.inflate(inflater, container, false)
        val view = mBinding.root

        // Must run before the adapter is built: createNotice assigns a new list object, and the
        // adapter gets whatever noticeItems refers to at that point.
        createNotice()

        // RecyclerViewに接続
        val recyclerView: RecyclerView = view.findViewById(R.id.noticeRecyclerView)
        // Passing this registers the fragment as the row click listener, so taps reach
        // onItemClick.
        recyclerView.adapter =TestListAdapter(this, R.layout.layout_notification_item, noticeItems)
        // Vertical and not reversed, so the first notice added appears at the top.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        return view
    }

    /**
     * Every row opens the same destination whatever its position. The shared element is the
     * row's cardImage, and the destination must use the transition name "imageView".
     */
    override fun onItemClick(view: View, position: Int) {
        Log.d("TopFragment", "---- onItemClick in NotificationFragment ----")
        val extras = FragmentNavigatorExtras(
            view.findViewById<View>(R.id.cardImage) to "imageView"
        )
        // No arguments or nav options are passed; only the extras carry the shared-element
        // mapping.
        findNavController().navigate(R.id.action_alert_to_notification_item, null, null, extras)
    }

    private fun createNotice() {
        // Reassigned rather than cleared, which is why the adapter must be created after this
        // call.
        noticeItems = ArrayList()
        noticeItems.add(
            NoticeItem(
                ResourcesCompat.getDrawable(resources, R.drawable.no_image, null)!!,
                "お知らせ1（\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042）"
            )
        )
        noticeItems.add(
            NoticeItem(
                ResourcesCompat.getDrawable(resources, R.drawable.no_image, null)!!,
                "お知らせ2....."
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 慌てて遷移しない
        postponeEnterTransition()
        // 遷移: once, before the first draw, which then goes ahead.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

}
