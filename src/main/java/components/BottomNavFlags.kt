/*
 * App-wide switches for the bottom navigation bar, read by the app shell.
 */
package components

import androidx.compose.runtime.mutableStateOf

/** The floating bar may show on the tab screens. */
val isBottomNavEnabled = mutableStateOf(true)

/** The bar stays on a tab screen even while another screen is on its way in. */
val isBottomNavPinned = mutableStateOf(false)

/** The bar stays shown on a tab screen whatever else is visible. */
val keepBottomNavVisible = mutableStateOf(false)
