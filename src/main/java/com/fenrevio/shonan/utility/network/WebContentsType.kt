/*
 * Lists the web pages the app shows in a WebView. Each constant supplies a navigation action id,
 * the page url, a cookie string, the WebView id and an optional script, which WebClient uses to
 * load and then trim the page.
 */
package com.fenrevio.shonan.utility.network

import com.fenrevio.shonan.R

/**
 * WebViewで表示するコンテンツの種類
 */
enum class WebContentsType {
    /**
     * 店舗ニュース
     */
    SHOP_NEWS {
        override fun transition() = R.id.action_top_to_shop_news
        override fun url() = "https://store.united-arrows.co.jp/sp/shop/ua/_search/search_result.html?p_tycid=101&p_cutyid=2"
        override fun cookieKey() = "shopNews"
        override fun id() = R.id.shopNewsWeb
        // Null means WebClient runs no script and the page is shown as loaded.
        override fun replaceDivFrom(): String? {
            return null
        }
    },

    EVENT_NEWS {
        override fun transition() = R.id.action_top_to_shop_news
        override fun url() = "https://www.tokyodisneyresort.jp/tdl/event.html"
        override fun cookieKey() = "eventNews"
        override fun id() = R.id.eventWeb
        override fun replaceDivFrom(): String? {
            // Keeps only the inner HTML of the element with id pbBlock10289 and makes it the whole
            // body. If that element is missing, reading innerHTML throws first, so the page is
            // left unchanged.
            return "(function() { console.log('webViewから埋め込み');" +
                    "var listBlock = document.getElementById('pbBlock10289').innerHTML;" +
                    "document.body.textContent = null;"+
                    "document.body.innerHTML = listBlock;})()"
        }
    };

    abstract fun transition(): Int
    abstract fun url(): String
    abstract fun cookieKey(): String
    abstract fun id(): Int
    /**
     * Nullable so that a type can opt out of rewriting the page.
     */
    abstract fun replaceDivFrom(): String?
}
