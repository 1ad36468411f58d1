/*
 * Invoking it re-runs the fragment's tellop API call; tellopRetryHandler creates one.
 */
package com.fenrevio.shonan.ui.top.contents

class TellopRetryAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        fragment.callTellopApi()
    }
}

internal fun tellopRetryHandler(fragment: TopFragment) = TellopRetryAction(fragment)
