/*
 * Contract for a list card exposing text, a link and an image.
 */
package com.fenrevio.shonan.model.contents

import android.graphics.drawable.Drawable

/**
 * Recycler card
 *
 */
interface RecyclerCard {
    val info: String
    val url: String
    val imageDrawable: Drawable
}
