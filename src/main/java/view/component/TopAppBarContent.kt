/*
 * Lays out one app bar row in a full-width Box: an optional back button pinned to the start edge,
 * the title centered across the whole row, and the caller's actions pinned to the end edge. The
 * caller's modifier comes first in the chain, so it applies outside the padding and the fixed
 * height.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

@Composable
internal fun TopAppBarContent(
    modifier: Modifier,
    showNavigation: Boolean,
    onNavigationClick: () -> Unit,
    navigationEnabled: Boolean,
    title: String,
    actions: @Composable BoxScope.() -> Unit
) {
    val dimens = Dimens

    // Padding comes before height, so the 48dp is the inner height and the total is top padding
    // plus 48dp plus bottom padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.horizontalPadding, vertical = 0.dp)
            .padding(start = 0.dp, top = dimens.topPadding, end = 0.dp, bottom = dimens.bottomPadding)
            .height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        if (showNavigation) {
            AppBarBackButton(
                onClick = onNavigationClick,
                enabled = navigationEnabled,
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
        // The Box's center alignment places the title, so the back button and actions don't shift
        // it, and it stays at the row's midpoint whether or not navigation is shown.
        CustomText(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            weight = FontWeight.SemiBold
        )
        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            actions()
        }
    }
}
