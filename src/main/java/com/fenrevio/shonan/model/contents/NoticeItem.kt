/*
 * Adapts a drawable and info text to RecyclerCard by copying constructor arguments into overriding
 * properties.
 */
package com.fenrevio.shonan.model.contents

import android.graphics.drawable.Drawable

class NoticeItem(_imageDrawable : Drawable, _info: String) : RecyclerCard {

    override val imageDrawable: Drawable = _imageDrawable

    override val info: String = _info

    override val url: String
        get() = ""
}
