/*
 * Lets the user pick favourite shops from three lists of the same shops, grouped by initial, by
 * category and by floor, each loaded by its own request when the view is created. Every list's
 * click goes through shopCheck, which calls the base class with the shop and then pushes
 * checkShopIdList into all three adapters, so a tick made in one list shows in the others. The
 * register button is enabled only while that list is non-empty. Pressing it runs the base-class
 * save and event calls, then either returns to the previous screen or, on first setup, makes sure
 * a draft user exists before opening the contents screen.
 */
package com.fenrevio.shonan.ui.favoriteShop

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutFavoriteShopBinding
import com.fenrevio.shonan.model.contents.CategoryShopModel
import com.fenrevio.shonan.model.contents.FavoriteFirstLatterShop
import com.fenrevio.shonan.model.contents.FavoriteFloor
import com.fenrevio.shonan.model.contents.FloorShopModel
import com.fenrevio.shonan.model.contents.MainCategory
import com.fenrevio.shonan.model.contents.ShopListModel
import com.fenrevio.shonan.model.contents.ShopModel
import com.fenrevio.shonan.model.contents.SubCategory
import com.fenrevio.shonan.model.network.restful.CategoryListRequest
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.FloorListRequest
import com.fenrevio.shonan.model.network.restful.ShopListRequest
import com.fenrevio.shonan.model.network.restful.UserDraftRequest
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.presentation.adapter.FirstLatterAdapter
import com.fenrevio.shonan.presentation.adapter.FloorAdapter
import com.fenrevio.shonan.presentation.adapter.MainCategoryAdapter
import com.fenrevio.shonan.ui.top.ContentsActivity
import jp.quavalor.popinfo.sdk.Popinfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FavoriteShopFragment : FavoriteBaseFragment() {
    // DataBinding
    lateinit var mBinding: LayoutFavoriteShopBinding
    /**
     * Root of the binding, kept so changeSortType can read a Context for its colour lookups.
     */
    private lateinit var favoriteView: View
    /**
     * Runs list and draft updates on the main thread. SupervisorJob keeps one failed launch from
     * cancelling the others, and onDestroy cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        const val TAG = "FavoriteShopFragment"
        // Argument key. When it is true, Popinfo is not started and register just goes back
        // instead of opening ContentsActivity.
        const val FROM_SETTING = "from_setting"

        // The default is true, so callers must pass false explicitly to get the flow that ends in
        // ContentsActivity.
        fun newInstance(fromSetting: Boolean = true): FavoriteShopFragment {
            val fragment = FavoriteShopFragment()

            val bundle = Bundle()
            bundle.putBoolean(FROM_SETTING, fromSetting)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Selects which of the three recyclers is shown; the three tab views switch it through
     * changeSortType.
     */
    enum class SortType {
        Initial,
        Category,
        Floor
    }

    /**
     * The three requests are fired without waiting, so each recycler fills in whenever its own
     * response arrives and has no adapter until then.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LayoutFavoriteShopBinding.inflate(inflater, container, false)
        favoriteView = mBinding.root

        setStatusBarColor(R.color.colorWhite)

        initClickEvent()
        // True unless FROM_SETTING is true. A missing arguments bundle gives null, and null !=
        // false, so Popinfo starts. False negates to true and also starts it. Only true negates to
        // false and skips it.
        if (arguments?.getBoolean(FROM_SETTING, false)?.not() != false) {
            Popinfo.start(context)
        }

        callShopListRequest()
        callCategoryListRequest()
        callFloorListRequest()
        // Sets the initial button state from whatever checkShopIdList holds before any list has
        // loaded.
        setCompleteButtonEnable()

        return favoriteView

    }

    private fun initClickEvent() {

        mBinding.register.setOnClickListener {
            // The base-class segment, save and event calls run first, so they happen in both
            // branches below before any navigation.
            setPopInfoSegment()
            saveCheckedShopIds()
            sendEvent("FAVORITE", "SET")
            // Coming from settings, nothing more is needed after the calls above, so the screen
            // simply pops back.
            if (arguments?.getBoolean(FROM_SETTING, false) == true) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                // A draft user is only fetched when the stored one is not marked successful;
                // otherwise the app goes straight on.
                if (!prefs.draftUser.isSuccess) {
                    callDraftApi {
                        transition()
                    }
                } else {
                    transition()
                }
            }
        }

        mBinding.firstLetter.setOnClickListener {
            changeSortType(SortType.Initial)
        }

        mBinding.category.setOnClickListener {
            changeSortType(SortType.Category)
        }

        mBinding.floor.setOnClickListener {
            changeSortType(SortType.Floor)
        }

    }

    /**
     * Exactly one tab gets colorMain and bold while the other two get white and the default face.
     * Only its matching recycler is VISIBLE; the others are GONE so they take no space.
     */
    private fun changeSortType(sortType: SortType) {
        when (sortType) {
            SortType.Initial -> {
                mBinding.firstLetter.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorMain
                    )
                )
                mBinding.firstLetter.typeface = Typeface.DEFAULT_BOLD
                mBinding.category.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.category.typeface = Typeface.DEFAULT
                mBinding.floor.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.floor.typeface = Typeface.DEFAULT
                mBinding.firstLatterRecycler.visibility = View.VISIBLE
                mBinding.categoryRecycler.visibility = View.GONE
                mBinding.floorRecycler.visibility = View.GONE
            }

            SortType.Category -> {
                mBinding.firstLetter.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.firstLetter.typeface = Typeface.DEFAULT
                mBinding.category.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorMain
                    )
                )
                mBinding.category.typeface = Typeface.DEFAULT_BOLD
                mBinding.floor.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.floor.typeface = Typeface.DEFAULT
                mBinding.firstLatterRecycler.visibility = View.GONE
                mBinding.categoryRecycler.visibility = View.VISIBLE
                mBinding.floorRecycler.visibility = View.GONE
            }

            SortType.Floor -> {
                mBinding.firstLetter.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.firstLetter.typeface = Typeface.DEFAULT
                mBinding.category.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorWhite
                    )
                )
                mBinding.category.typeface = Typeface.DEFAULT
                mBinding.floor.setTextColor(
                    ContextCompat.getColor(
                        favoriteView.context,
                        R.color.colorMain
                    )
                )
                mBinding.floor.typeface = Typeface.DEFAULT_BOLD
                mBinding.firstLatterRecycler.visibility = View.GONE
                mBinding.categoryRecycler.visibility = View.GONE
                mBinding.floorRecycler.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 店舗リスト
     */
    fun callShopListRequest() {

        // Only this list hides shopProgress, so the spinner clears when the initial list is ready,
        // whatever state the other two requests are in.
        ShopListRequest().get {
            if (it.isSuccess) {
                coroutineScope.launch {

                    // Change animations are turned off so that updateCheck rebinding rows after
                    // each tap does not cross-fade them.
                    mBinding.firstLatterRecycler.apply {
                        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                        val adapter = FirstLatterAdapter(it.toFavoriteFirstLatterList())
                        adapter.setItemClickListener(object : FirstLatterAdapter.ItemClickListener {
                            override fun onItemClick(data: FavoriteFirstLatterShop) {
                                shopCheck(
                                    data.shopModel.shopId,
                                    data.shopModel.popinfoSegmentId
                                )
                            }
                        })
                        // Applies ticks already made, since the user may have checked shops in
                        // another list before this response came back.
                        adapter.updateCheck(checkShopIdList)
                        this.adapter = adapter
                        mBinding.shopProgress.visibility = View.GONE
                    }
                }
            } else {
                // On failure the dialog's retry reissues the same request, and nothing is drawn
                // until one succeeds.
                showRetryDialog(it.message) {
                    callShopListRequest()
                }
            }
        }
    }

    /**
     * カテゴリーリスト
     */
    fun callCategoryListRequest() {

        CategoryListRequest().get {
            if (it.isSuccess) {
                coroutineScope.launch {

                    mBinding.categoryRecycler.apply {
                        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                        // categoryShops is reshaped by toCategoryList into the MainCategory tree
                        // this adapter takes.
                        val adapter = MainCategoryAdapter(it.categoryShops.toCategoryList())
                        adapter.setItemClickListener(object :
                            MainCategoryAdapter.ItemClickListener {
                            override fun onItemClick(data: ShopModel) {
                                shopCheck(data.shopId, data.popinfoSegmentId)
                            }
                        })
                        adapter.updateCheck(checkShopIdList)
                        this.adapter = adapter
                    }
                }
            } else {
                showRetryDialog(it.message) {
                    callCategoryListRequest()
                }
            }
        }
    }

    /**
     * フロアーリスト
     */
    fun callFloorListRequest() {

        FloorListRequest().get {
            if (it.isSuccess) {
                coroutineScope.launch {

                    mBinding.floorRecycler.apply {
                        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                        val adapter = FloorAdapter(it.floors.toFloorList())
                        // The floor adapter takes the category adapter's listener type, so both
                        // lists hand back a ShopModel in the same way.
                        adapter.setItemClickListener(object :
                            MainCategoryAdapter.ItemClickListener {
                            override fun onItemClick(data: ShopModel) {
                                shopCheck(data.shopId, data.popinfoSegmentId)
                            }
                        })
                        adapter.updateCheck(checkShopIdList)
                        this.adapter = adapter
                    }
                }
            } else {
                showRetryDialog(it.message) {
                    callFloorListRequest()
                }
            }
        }
    }

    /**
     * checkShopIdList is read after super.shopCheck has run, so the adapters see the updated
     * selection. The safe casts skip any recycler whose request has not returned yet; that list
     * catches up through its own updateCheck when its adapter is created.
     */
    override fun shopCheck(shopId: String, segmentId: String) {
        super.shopCheck(shopId, segmentId)
        (mBinding.firstLatterRecycler.adapter as? FirstLatterAdapter)?.updateCheck(checkShopIdList)
        (mBinding.categoryRecycler.adapter as? MainCategoryAdapter)?.updateCheck(checkShopIdList)
        (mBinding.floorRecycler.adapter as? FloorAdapter)?.updateCheck(checkShopIdList)
        setCompleteButtonEnable()
    }

    private fun setCompleteButtonEnable() {
        // Example: with no shops checked the size is 0 and the button is disabled; once the list
        // holds one id the button becomes enabled.
        mBinding.register.isEnabled = checkShopIdList.size > 0
    }

    /**
     * Flattens the grouped response into one list where each group starts with a header row, a
     * ShopModel carrying only shopNameInitial and flagged true, followed by its shops flagged
     * false. Example: a group A with two shops and a group K with one give five rows: header A,
     * shop, shop, header K, shop. A group with no shops still produces its header row.
     */
    private fun ShopListModel.toFavoriteFirstLatterList(): List<FavoriteFirstLatterShop> {
        val list = mutableListOf<FavoriteFirstLatterShop>()
        shopInitial.forEach { first ->
            list.add(
                FavoriteFirstLatterShop(
                    ShopModel().apply {
                        shopNameInitial = first.initial
                    }, true
                )
            )
            first.shops.forEach { shop ->
                list.add(
                    FavoriteFirstLatterShop(
                        shop, false
                    )
                )
            }
        }
        return list
    }

    /**
     * Keeps the response order and turns each category into a MainCategory whose subcategories
     * carry their name as title and their shop list as given.
     */
    private fun List<CategoryShopModel>.toCategoryList(): List<MainCategory> {
        val list = mutableListOf<MainCategory>()
        this.forEach { category ->
            val subCategoryList = mutableListOf<SubCategory>()
            category.categoryList.forEach { subCategory ->
                subCategoryList.add(
                    SubCategory(
                        title = subCategory.categoryName,
                        shopList = subCategory.shops
                    )
                )
            }
            list.add(
                MainCategory(
                    category.categoryName,
                    subCategoryList
                )
            )
        }
        return list
    }

    /**
     * Produces one FavoriteFloor per floor, in response order, with the floor name as title and
     * the floor's shops as given.
     */
    private fun List<FloorShopModel>.toFloorList(): List<FavoriteFloor> {
        val list = mutableListOf<FavoriteFloor>()
        this.forEach {
            val floor = FavoriteFloor()
            floor.title = it.floorName
            floor.shopModelList = it.shops
            list.add(floor)
        }
        return list
    }

    /**
     * Makes two chained calls: it posts for an access token, then fetches the draft user with that
     * token and this device's Popinfo id. The button is disabled and the spinner shown first. The
     * draft user is saved and function run only after both calls succeed.
     */
    fun callDraftApi(function: () -> Unit) {
        mBinding.register.isEnabled = false
        mBinding.shopProgress.visibility = View.VISIBLE
        DraftAccessTokenRequest().post {
            coroutineScope.launch {
                if (it.isSuccess) {
                    // The token is stored before the second call, so it is kept even if fetching
                    // the draft user then fails.
                    prefs.draftToken = it.accessToken

                    UserDraftRequest().get(
                        accessToken = it.accessToken,
                        popinfoId = Popinfo.getPopinfoId(context)
                    ) { draft ->
                        if (draft.isSuccess) {
                            prefs.draftUser = draft
                            // Cleared together with saving the new draft user, as transition also
                            // does.
                            isUpdate = false
                            function()
                        } else {
                            // The retry reruns the whole chain from the token step and then
                            // continues with transition, not with the function that was originally
                            // passed in.
                            showRetryDialog(draft.message) {
                                callDraftApi {
                                    transition()
                                }
                            }
                        }
                    }
                } else {
                    showRetryDialog(it.message) {
                        callDraftApi {
                            transition()
                        }
                    }
                }
            }
        }
    }

    fun transition() {
        // The new contents screen loads the stored favourites itself; no FAVORITE_CHANGE for it.
        isUpdate = false
        // requireContext throws if the fragment is no longer attached. Finishing the host activity
        // afterwards takes this setup screen off the back stack.
        ContentsActivity.start(requireContext(), true)
        activity?.finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any launched list or draft update that has not yet run from touching
        // the binding after the fragment is destroyed.
        coroutineScope.cancel()
    }

}
