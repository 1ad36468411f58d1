/*
 * Holds analytics parameter keys and event names, and maps content web-view types to event names.
 * Parameter supplies the keys. EventName pairs each event name with a second value, and the
 * member-detail events share one name and differ only by that value.
 */
package com.fenrevio.shonan.common.constants

import com.fenrevio.shonan.ui.top.ContentsActivity

object Analytics {

    enum class Parameter(val value: String) {
        // パラメータ（共通）
        CLICK("click"),

        // パラメータ（プッシュ通知）
        POPINFO_ID("popinfo_id"),

        // パラメータ（ボタン共通イベント）
        CLICK_URL("click_url"),
    }

    /**
     * The first four have an empty second value and are the only ones that fromWebViewType
     * returns.
     */
    enum class EventName(val eventName: String, val property2Value: String) {

        ShopNews("SHOPNEWS", ""),
        EventNews("EVENTANDNEWS", ""),
        ShopGuide("SHOPGUIDE", ""),
        Information("INFORMATION", ""),

        MEMBER_DETAIL_CHANGE("MEMBER_DETAIL", "CHANGE"),
        MEMBER_DETAIL_HISTORY("MEMBER_DETAIL", "HISTORY"),
        MEMBER_DETAIL_PASSWORD("MEMBER_DETAIL", "PASSWORD"),
        MEMBER_DETAIL_TOGO("MEMBER_DETAIL", "TOGO"),
        MEMBER_DETAIL_TAIKAI("MEMBER_DETAIL", "TAIKAI"),
        MEMBER_DETAIL_E_MONEY_HISTORY("MEMBER_DETAIL", "HOUSECARD_HISTORY"),
        MEMBER_DETAIL_E_MONEY_BANK_CHARGE("MEMBER_DETAIL", "HOUSECARD_BANKCHARGE"),
        MEMBER_DETAIL_E_MONEY_JCB_CHARGE("MEMBER_DETAIL", "HOUSECARD_JCBCHARGE"),
    }

    /**
     * Any web-view type other than the four listed yields an empty string, so the caller gets no
     * event name for it.
     */
    fun fromWebViewType(webViewType: ContentsActivity.WebViewType): String {
        return when (webViewType) {
            ContentsActivity.WebViewType.ShopNews -> EventName.ShopNews.eventName
            ContentsActivity.WebViewType.EventNews -> EventName.EventNews.eventName
            ContentsActivity.WebViewType.ShopGuide -> EventName.ShopGuide.eventName
            ContentsActivity.WebViewType.Information -> EventName.Information.eventName
            else -> ""
        }
    }

}
