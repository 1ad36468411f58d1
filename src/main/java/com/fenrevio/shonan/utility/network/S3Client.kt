/*
 * Shows an image in the shopLogo ImageView inside the given view, loading it with Glide from the
 * string passed as bucketName.
 */
package com.fenrevio.shonan.utility.network

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenrevio.shonan.R

object S3Client {

    // 画像を表示させてくれる
    fun loadImage(context: Context, view: View, bucketName: String) {

        val shopLogo = view.findViewById<ImageView>(R.id.shopLogo)

        Glide.with(context)
            .load(bucketName)
            .into(shopLogo)
    }

}
