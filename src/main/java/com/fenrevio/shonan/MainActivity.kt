package com.fenrevio.shonan

import android.os.Bundle
import com.fenrevio.shonan.ui.BaseActivity

/**
 * Launcher. activity_main holds the NavHostFragment of nav_graph, whose start is the splash.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
