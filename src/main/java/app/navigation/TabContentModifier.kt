/*
 * The modifier BottomNavTabContent composes onto a tab's full-size box: the theme's background, so
 * a tab sliding in during a switch is not see-through.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val tabContentModifierFactory: @Composable Modifier.() -> Modifier = {
    background(MaterialTheme.colorScheme.background)
}
