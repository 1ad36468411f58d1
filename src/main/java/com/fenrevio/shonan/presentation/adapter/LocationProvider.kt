/*
 * Requests the permissions of a PermissionType through the fragment only when at least one is not
 * yet granted; the type's request code comes back with the result.
 */
package com.fenrevio.shonan.presentation.adapter

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class LocationProvider(private val fragment: Fragment){
    fun grantIfNeeded(permission: PermissionType) {
        if (!isGranted(permission.permissions())) {
            fragment.requestPermissions(permission.permissions(), permission.requestCode())
        }
    }

    private fun isGranted(list: Array<String>): Boolean {
        for (permission in list) {
            // Returns false at the first missing permission; an empty array counts as granted.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
