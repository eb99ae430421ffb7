/*
 * Forwards every parameter unchanged to TopAppBarContent inside ProvideAppBarDirection, with
 * onBackClick passed on as onNavigationClick. By default the back button is shown and enabled and
 * there are no actions.
 */
package view.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Top app bar with an optional back button, a centered title and
 * trailing actions aligned to the end.
 */
@Composable
fun CustomTopAppBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    showNavigation: Boolean = true,
    navigationEnabled: Boolean = true,
    actions: @Composable BoxScope.() -> Unit = {}
) {
    // The bar is composed only as ProvideAppBarDirection's content lambda, so whatever that
    // wrapper sets up around its content surrounds the whole bar.
    ProvideAppBarDirection(
        content = {
            TopAppBarContent(
                modifier = modifier,
                showNavigation = showNavigation,
                onNavigationClick = onBackClick,
                navigationEnabled = navigationEnabled,
                title = title,
                actions = actions
            )
        }
    )
}
