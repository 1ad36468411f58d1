/*
 * Picks server base URLs from the build's environment type, computing each one once on first read.
 */
package com.fenrevio.shonan.common.constants

import com.fenrevio.shonan.BuildConfig

class Environment private constructor() {

    companion object {
        val appServer: String by lazy {
            // A system property overrides the build-based choice when it is set.
            System.getProperty("shonan.appServer") ?: when (BuildConfig.ENV_TYPE) {
                EnvironmentType.PROD -> "https://shonan.fenrevio.iridgeapp.com"
                EnvironmentType.STG -> "https://staging.shonan.fenrevio.iridgeapp.com"
                else -> "https://develop.shonan.fenrevio.iridgeapp.com"
            }
        }

        val crmServer: String by lazy {
            // DEV and STG share the non-PROD server.
            if (BuildConfig.ENV_TYPE == EnvironmentType.PROD) {
                "https://point-shonan.fenrevio.com"
            } else {
                "https://stg-point-shonan.fenrevio.com"
            }
        }
    }
}
