/*
 * What the app shell tells screens about the bottom navigation bar: the padding it takes, and a
 * flag a screen sets to hide it.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Bottom inset screens reserve for the bar; 0.dp while it is hidden. */
val LocalBottomNavPadding = compositionLocalOf<Dp> { 0.dp }

/** True while a screen hides the bar. */
val LocalBottomNavSuppressed = compositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

@Composable
fun rememberBottomNavSuppressedState(): MutableState<Boolean> = remember { mutableStateOf(false) }
