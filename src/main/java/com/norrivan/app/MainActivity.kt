package com.norrivan.app

import androidx.activity.ComponentActivity

/**
 * The app's activity. For now only the target that the download notification opens.
 */
class MainActivity : ComponentActivity()
