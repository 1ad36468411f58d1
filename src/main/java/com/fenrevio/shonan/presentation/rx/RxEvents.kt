/*
 * Screen event identifiers as string constants, each value identical to its constant name.
 */
package com.fenrevio.shonan.presentation.rx

object RxEvents {
    //画面中でのRx動作イベント
    const val EVENT_NEWS_ATTACH = "EVENT_NEWS_ATTACH"
    const val SHOP_NEWS_ATTACH = "SHOP_NEWS_ATTACH"
    const val FAVORITE_CHANGE = "FAVORITE_CHANGE"             //お気に入り追加（削除）
    const val TOPICS_CHANGE = "TOPICS_CHANGE"
    const val ON_BACK_PRESS = "ON_BACK_PRESS"            //バックボタンを押下した
}
