/*
 * Lists the stored favorite shops, fetched by ID from the server, and lets a tap toggle each one.
 * Accepted toggles are saved to prefs at once and the segments are resent to PopInfo, while the
 * shopCheck override keeps at least one favorite. The add button swaps in FavoriteShopFragment on
 * the hosting BaseActivity.
 */
package com.fenrevio.shonan.ui.favoriteShop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutFavoriteListBinding
import com.fenrevio.shonan.model.contents.ShopModel
import com.fenrevio.shonan.model.network.restful.FavoriteShopListRequest
import com.fenrevio.shonan.presentation.adapter.ShopListAdapter
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * お気に入りショップリスト
 */
class FavoriteListFragment : FavoriteBaseFragment() {

    companion object {
        const val TAG = "FavoriteListFragment"

        fun newInstance()
                = FavoriteListFragment().apply {
            arguments = Bundle()
        }

    }

    lateinit var mBinding: LayoutFavoriteListBinding

    private lateinit var favoriteView: View
    /**
     * Uses the main dispatcher so network callbacks can touch views, and SupervisorJob keeps one
     * failed launch from cancelling later ones until onDestroy cancels the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = LayoutFavoriteListBinding.inflate(inflater, container, false)

        favoriteView = mBinding.root

        //初期選択
        checkShopIdList = prefs.favoriteShopIds
        checkShopSegmentIdList = prefs.favoriteShopSegmentIds

        setStatusBarColor(R.color.colorWhite)

        initClickEvent()

        //お気に入り店舗リスト呼び出し
        callFavoriteListApi()

        return favoriteView
    }

    /**
     * クリックイベント設定
     */
    private fun initClickEvent() {
        mBinding.closeImageView.setOnClickListener {
            activity?.finish()
        }
        mBinding.addImageVIew.setOnClickListener {
            sendEvent("MENU", "FAVORITE_ADD")
            activity?.let {activity ->
                if(activity is BaseActivity) {
                    activity.replaceFragment(FavoriteShopFragment.newInstance(), "FavoriteShopFragment")
                }
            }
        }
    }

    /**
     * お気に入り店舗一覧 呼び出し
     */
    fun callFavoriteListApi() {
        // Requests details for the current ID list, and the RecyclerView is set up inside
        // coroutineScope so that work runs on the main thread.
        FavoriteShopListRequest().get(checkShopIdList) { receive ->

            if (receive.isSuccess) {

                coroutineScope.launch {

                    mBinding.favoriteSettingRecyclerView.apply {
                        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        adapter = ShopListAdapter(receive.shop).apply {
                            setItemClickListener(object : ShopListAdapter.ItemClickListener {
                                override fun onItemClick(data: ShopModel) {
                                    shopCheck(data.shopId, data.popinfoSegmentId)
                                }
                            })
                        }

                    }
                }

            } else {
                // Retry re-runs this method with the same ID list, so each failure offers another
                // attempt.
                showRetryDialog(receive.message) {
                    callFavoriteListApi()
                }
            }

        }

    }

    /**
     * お気に入りのチェック処理
     */
    override fun shopCheck(shopId: String, segmentId: String) {

        // Example: with only shop A favorited, tapping A makes super remove it and the size
        // becomes 0, so the block below re-adds A and its segment, re-checks its row and returns
        // without saving. An addition refused by the limit leaves the size at 10, so it falls
        // through and saves the unchanged lists.
        super.shopCheck(shopId, segmentId)

        //最低1件は残す
        if (checkShopIdList.size == 0) {

            AlertDialog.Builder(requireActivity()).setTitle("確認").setMessage("お気に入りショップは1件以上の登録が必要です。").setPositiveButton("OK", null).show()

            checkShopIdList.add(shopId)
            checkShopSegmentIdList.add(segmentId)

            (mBinding.favoriteSettingRecyclerView.adapter as ShopListAdapter).setCheck(shopId)

            return
        }

        //保存
        saveCheckedShopIds()

        //PopInfoセグメント登録
        setPopInfoSegment()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

}
