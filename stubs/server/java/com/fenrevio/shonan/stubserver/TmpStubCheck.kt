package com.fenrevio.shonan.stubserver

import com.fenrevio.shonan.model.network.restful.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TmpStubCheck {
    private fun <T> call(block: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1); var r: T? = null
        block { r = it; latch.countDown() }
        check(latch.await(20, TimeUnit.SECONDS)) { "no answer" }
        return r!!
    }

    @Test
    fun all() {
        if (System.getProperty("shonan.appServer") == null)
            System.setProperty("shonan.appServer", "http://127.0.0.1:" + AppServerStub.start(0))
        val v = call { RequiredVersionRequest().get(it) }; println("VERSION ${v.isSuccess} ${v.isUpdate} ${v.updateUrl}")
        val b = call { TopBannerRequest().get(it) }; println("BANNERS ${b.isSuccess} ${b.bannerList.map { it.topicId }}")
        val e = call { EmergencyNoticeRequest().get(it) }; println("NEWS ${e.isSuccess} ${e.emergencyNewsList}")
        val s = call { ShopListRequest().get(it) }; println("INITIAL ${s.isSuccess} ${s.shopInitial.map { i -> i.initial to i.shops.map { it.shopId } }}")
        val c = call { CategoryListRequest().get(it) }; println("CATEGORY ${c.isSuccess} ${c.categoryShops.map { g -> g.categoryName to g.categoryList.map { it.categoryCode to it.shops.size } }}")
        val f = call { FloorListRequest().get(it) }; println("FLOOR ${f.isSuccess} ${f.floors.map { it.floorName to it.shops.map { s -> s.shopName + "/" + s.popinfoSegmentId } }}")
        val fav = call { FavoriteShopListRequest().get(listOf("110", "nope", "101"), it) }; println("FAV ${fav.isSuccess} ${fav.shop.map { it.shopId + it.floorName + it.categoryName }}")
        val t = call { DraftAccessTokenRequest().post(it) }; println("DRAFTTOKEN ${t.isSuccess} ${t.accessToken} ${t.authTokenExpires}")
        val d = call { UserDraftRequest().get(t.accessToken, "pop1", it) }; println("DRAFTUSER ${d.isSuccess} ${d.user}")
        val bad = call { UserDraftRequest().get("x", "pop1", it) }; println("DRAFTBAD ${bad.isSuccess} ${bad.message} ${bad.code}")
        val di = call { UserInfoRequest().get(t.accessToken, d.user!!.userId, it) }; println("DRAFTINFO ${di.isSuccess} ${di.user} ${di.user?.isMember}")
        val dp = call { PointRequest().get(t.accessToken, di.user!!.appNumber!!, it) }; println("DRAFTPOINT ${dp.isSuccess} ${dp.realPoint}")
        val de = call { UserEmoneyBalanceRequest().get(t.accessToken, d.user!!.userId, it) }; println("DRAFTEMONEY ${de.isSuccess} ${de.realPoint}")
        val lw = call { LoginRequest().post("hanako@example.com", "no", "pop1", "", it) }; println("LOGINBAD ${lw.isSuccess} ${lw.message} ${lw.code}")
        val l = call { LoginRequest().post("hanako@example.com", "hanako1234", "pop1", d.user!!.userId, it) }; println("LOGIN ${l.isLogin} ${l.authCode} ${l.secureCode} ${l.ukey}")
        val a = call { AuthRequest().post(l.authCode, it) }; println("AUTH ${a.isSuccess} ${a.accessToken} ${a.accessTokenExpires}")
        val mi = call { UserInfoRequest().get(a.accessToken, "", it) }; println("INFO ${mi.isSuccess} ${mi.user} ${mi.user?.isMember}")
        val mp = call { PointRequest().get(a.accessToken, "", it) }; println("POINT ${mp.isSuccess} ${mp.realPoint}")
        val me = call { UserEmoneyBalanceRequest().get(a.accessToken, "", it) }; println("EMONEY ${me.isSuccess} ${me.realPoint}")
        val au = call { LoginAutoRequest().post(l.secureCode, it) }; println("AUTO ${au.isSuccess} ${au.authCode}")
        val a1 = call { LoginAutoRequest().post("unknown", it) }; println("AUTO6001 ${au.isSuccess} ${a1.code} ${a1.message}")
        call { LoginRequest().post("hanako@example.com", "hanako1234", "pop1", "", it) }
        val a2 = call { LoginAutoRequest().post(l.secureCode, it) }; println("AUTO6002 ${a2.isSuccess} ${a2.code} ${a2.message}")
        val ib = call { UserInfoRequest().get("bad", "", it) }; println("INFOBAD ${ib.isSuccess} ${ib.code} ${ib.message}")
        println("NOW " + System.currentTimeMillis())
    }
}
