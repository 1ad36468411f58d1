package com.fenrevio.shonan.model.contents

import com.fenrevio.shonan.model.SemVer
import com.squareup.moshi.Json

/**
 * Required Version model
 *
 * @property requiredVersion
 */
class RequiredVersionModel : ApiResponseBaseModel() {

    @Json(name = "required_version")
    var requiredVersion: String? = ""
    @Json(name = "update_url")
    var updateUrl: String? = ""
    var type: String? = ""

    /**
     * Defaults to 1 so that a response without a status still goes through the version comparison.
     */
    override var status: Int = 1

    /**
     * Is Update
     *
     */
    val isUpdate: Boolean get() {
        if (status == 0) {
            return false
        }
        // Versions are compared part by part, so "2.0" and "1.4.0" are both above "1.3.3".
        val currentVersion = SemVer("1.3.3")
        // A null value gives 0.0.0 and never triggers an update; a non-numeric part counts as 0.
        val latestVersion = SemVer(requiredVersion ?: "")
        return latestVersion > currentVersion
    }
}
