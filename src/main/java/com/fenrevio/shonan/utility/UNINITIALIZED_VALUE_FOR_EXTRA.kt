package com.fenrevio.shonan.utility

/**
 * Marker for an extra value that is not yet initialized
 */
private object UNINITIALIZED_VALUE_FOR_EXTRA
