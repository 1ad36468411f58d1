package com.fenrevio.shonan.utility

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Marker for an extra value that is not yet initialized
 */
private object UNINITIALIZED_VALUE_FOR_EXTRA

/**
 * Reads the intent extra named like the property on first access and keeps it. A missing extra
 * reads as null; a primitive property such as Boolean then throws on read.
 */
class Extra<T> : ReadWriteProperty<Activity, T> {
    private var value: Any? = UNINITIALIZED_VALUE_FOR_EXTRA

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        if (value === UNINITIALIZED_VALUE_FOR_EXTRA) {
            value = thisRef.intent?.extras?.get(property.name)
        }
        return value as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        this.value = value
    }
}
