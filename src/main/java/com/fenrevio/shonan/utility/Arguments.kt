package com.fenrevio.shonan.utility

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Marker for an arguments value that is not yet initialized
 */
private object UNINITIALIZED_VALUE_FOR_ARGMENTS

/**
 * Reads the fragment argument named like the property on first access and keeps it. A missing
 * argument reads as null; a primitive property such as Boolean then throws on read.
 */
class Arguments<T> : ReadWriteProperty<Fragment, T> {
    private var value: Any? = UNINITIALIZED_VALUE_FOR_ARGMENTS

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value === UNINITIALIZED_VALUE_FOR_ARGMENTS) {
            value = thisRef.arguments?.get(property.name)
        }
        return value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
