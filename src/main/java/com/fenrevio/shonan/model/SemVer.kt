/*
 * Splits a version string on dots, hyphens and underscores into major, minor, patch and a suffix.
 * Ordering uses a weighted sum of the three numbers, while equality compares the raw string.
 */
package com.fenrevio.shonan.model

data class SemVer(val versionName: String) : Comparable<SemVer> {

    companion object {
        private const val MAJOR_RANK = 1_000_000
        private const val MINOR_RANK = 1_000
    }

    private val list = versionName.split(".", "-", "_")
    /**
     * A missing or non-numeric part becomes 0, so "2.x" gives major 2, minor 0, patch 0.
     */
    val major: Int = kotlin.runCatching { list[0].toIntOrNull() ?: 0 }.getOrElse { 0 }
    val minor: Int = kotlin.runCatching { list[1].toIntOrNull() ?: 0 }.getOrElse { 0 }
    val patch: Int = kotlin.runCatching { list[2].toIntOrNull() ?: 0 }.getOrElse { 0 }
    val suffix: String = kotlin.runCatching { list.subList(3, list.size) }.map { it.toString() }.getOrElse { "" }

    /**
     * "1.2.3" scores 1,002,003, and so does "1.2.3-beta", so the two compare as 0 yet are not
     * equal.
     */
    public override fun compareTo(other: SemVer): Int = (major * MAJOR_RANK + minor * MINOR_RANK + patch) - (other.major * MAJOR_RANK + other.minor * MINOR_RANK + other.patch)

    override fun equals(other: Any?): Boolean {
        val ver = other as? SemVer ?: return false
        return versionName == ver.versionName
    }

    override fun hashCode(): Int = versionName.hashCode()

}
