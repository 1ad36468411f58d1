/*
 * Keeps the favorite-shop selection as two parallel mutable lists, shop IDs and PopInfo segment
 * IDs, seeded from prefs. Subclasses toggle entries with shopCheck, persist them with
 * saveCheckedShopIds and push segments with setPopInfoSegment. Saving sets isUpdate, which makes
 * onDestroyView post a FAVORITE_CHANGE event on RxBus.
 */
package com.fenrevio.shonan.ui.favoriteShop

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.fenrevio.shonan.R
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.presentation.rx.RxEvents
import com.fenrevio.shonan.ui.BaseFragment
import jp.quavalor.popinfo.sdk.PopinfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class FavoriteBaseFragment: BaseFragment() {

    companion object {
        const val TAG = "FavoriteBaseFragment"
        /**
         * shopCheck refuses additions once this many shops are stored, and the same value is put
         * into the alert text.
         */
        const val FAVORITE_SHOP_MAX = 10
    }

    protected var isUpdate: Boolean = false

    protected var checkShopIdList = prefs.favoriteShopIds

    protected var checkShopSegmentIdList = prefs.favoriteShopSegmentIds

    //お気に入り選択チェック処理
    protected open fun shopCheck(shopId: String, segmentId: String) {

        // Removal is allowed at any count, but with 10 favorites, tapping an unlisted shop shows
        // the limit alert and leaves both lists unchanged.
        if (checkShopIdList.contains(shopId)) {
            //削除
            checkShopIdList.remove(shopId)
            checkShopSegmentIdList.remove(segmentId)
        } else {
            //登録数をチェック
            if (checkShopIdList.size >= FAVORITE_SHOP_MAX) {
                //アラート
                AlertDialog.Builder(requireContext()).setTitle("確認").setMessage(getString(R.string.favorite_shop_max_massage, FAVORITE_SHOP_MAX)).setPositiveButton("OK", null).show()
                return

            } else {
                //追加
                checkShopIdList.add(shopId)
                checkShopSegmentIdList.add(segmentId)
            }
        }
    }

    //保存
    protected fun saveCheckedShopIds() {
        prefs.favoriteShopIds = checkShopIdList
        prefs.favoriteShopSegmentIds = checkShopSegmentIdList
        isUpdate = true

    }

    //PopInfoセグメント登録
    protected fun setPopInfoSegment(){
        // Taken on the main thread because requireContext throws once the fragment is detached,
        // which may happen before the background call runs.
        val context = requireContext().applicationContext

        // Copies the segment ids on the main thread, where toggles change them, so a later toggle
        // does not change the array being sent.
        val segmentCodes = arrayListOf<String>()

        checkShopSegmentIdList.forEach {
            segmentCodes.add(it)
        }

        // Runs on GlobalScope, so the call is not cancelled with the fragment, and its result is
        // only logged.
        GlobalScope.launch(Dispatchers.Default) {

            val setResult = PopinfoUtils.setSegments(context, hashMapOf(
                    "1386" to segmentCodes.toTypedArray()
            ))
            Log.d("Popinfo", "PopinfoUtils.setSegments = $setResult")

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (isUpdate) {
            //更新されていたら通知
            RxBus.instance.send(Pair(RxEvents.FAVORITE_CHANGE, null))
        }
    }

}
