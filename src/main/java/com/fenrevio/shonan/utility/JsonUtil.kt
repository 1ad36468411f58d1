/*
 * Converts between JSON strings and objects with a new Moshi instance on each call; fromString
 * returns null for JSON null.
 */
package com.fenrevio.shonan.utility

import com.squareup.moshi.Moshi

object JsonUtil {
    fun <T> fromString(model: String, clazz: Class<T>): T? {
        return Moshi.Builder().build().adapter(clazz).fromJson(model)
    }

    fun <T> fromModel(model: T, clazz: Class<T>): String {
        return Moshi.Builder().build().adapter(clazz).toJson(model)
    }
}
