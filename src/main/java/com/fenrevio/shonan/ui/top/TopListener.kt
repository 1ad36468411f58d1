/*
 * Lets a host be told whether to show the option menu.
 */
package com.fenrevio.shonan.ui.top

interface TopListener {
    fun applyOptionMenu(isVisible:Boolean)
}
