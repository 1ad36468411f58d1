/*
 * Lists the permission groups the app can request, each giving its permission names and the
 * request code passed to requestPermissions. LOCATION asks for fine and coarse location together,
 * with code 1001.
 */
package com.fenrevio.shonan.presentation.adapter

import android.Manifest

enum class PermissionType {
    LOCATION {
        override fun permissions(): Array<String> {
            return arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        override fun requestCode() : Int {
            return 1001
        }
    };

    abstract fun permissions(): Array<String>
    abstract fun requestCode() : Int
}
