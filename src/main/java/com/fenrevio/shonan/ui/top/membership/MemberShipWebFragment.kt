/*
 * Inflates the membership web layout and has its WebView load one fixed page each time the view is
 * created, with no other WebView setup before the view is returned.
 */
package com.fenrevio.shonan.ui.top.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.fenrevio.shonan.R

class MemberShipWebFragment: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_member_web, container, false)

        val webView = view.findViewById<WebView>(R.id.memberShipWeb)

        // ここで特定のURLをロードする
        webView.loadUrl("https://shop.example/sp/shop/brand/_search/search_result.html?p_tycid=101&p_cutyid=2")
        return view
    }

}
