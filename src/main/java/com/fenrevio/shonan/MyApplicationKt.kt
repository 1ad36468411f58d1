package com.fenrevio.shonan

import com.fenrevio.shonan.utility.SharedPreferencesUtil

/**
 * Must not be first read before MyApplication.onCreate has run. Once read, the instance is cached
 * for the process.
 */
val prefs: SharedPreferencesUtil by lazy {
   MyApplication.prefs
}
