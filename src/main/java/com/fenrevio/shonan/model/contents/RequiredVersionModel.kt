package com.fenrevio.shonan.model.contents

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
        // Versions are compared as digit strings with the dots removed, so "1.3.3" becomes 133.
        val currentVersion = "1.3.3".replace(".", "").toInt()
        // For example, "1.4.0" gives 140, which is greater than 133, so an update is due. A null
        // or non-numeric value gives 0 and never triggers an update.
        val latestVersion = requiredVersion?.replace(".", "")?.toIntOrNull() ?: 0
        return latestVersion > currentVersion
    }
}
