/*
 * Draws a floating, pill-shaped bottom navigation bar and wires each item to a click action. The
 * invoke composable nests a Row inside a Column. The Row's shadow, clip, background and border all
 * share one shape, so they follow the same rounded outline. Each entry in items gets its tint,
 * icon and label from whether it equals selectedItem, and gets a remembered ScrollToItemAction.
 * All inputs come from constructor values, and the class holds no state of its own.
 */
package app.appcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.immutable.collections.BackingList
import app.navigation.BackStackEntryResolver
import app.core.AppUtils
import navigation.destinations.CallsGraphDestinations
import app.compose.providers.Dimens

class BottomNavigationBarContent(val modifier: Modifier, val backgroundColor: Color, val darkTheme: Boolean, val items: BackingList<BottomNavItem>, val selectedItem: BottomNavItem, val selectedColor: Color, val unselectedColor: Color, val highlightCalls: Boolean, val contentColor: Color, val layoutDirection: LayoutDirection, val navController: BackStackEntryResolver, val enabled: Boolean) {
     @Composable
    public operator   fun invoke () {
        // navigationBarsPadding lifts the bar above the system navigation bar, and
        // bottomBarSpacing adds a further gap below the pill.
        Column(
            modifier = modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = Dimens.bottomBarSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val shape = pillShape
            // Horizontal screen padding insets the pill so it does not touch the screen edges.
            val barModifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenHorizontalPadding)
            // Modifier order matters here: the shadow comes before clip with clip = false, so it
            // draws outside the clipped area. Clip then makes the background take the pill
            // outline, and the border is drawn on top. The background keeps slight translucency,
            // with alpha 0.94 in dark theme and 0.97 in light theme.
            Row(modifier = barModifier.shadow(elevation = 1.1.dp, shape = shape, clip = false).clip(shape).background(backgroundColor.copy(alpha = if (darkTheme) 0.94f else 0.97f)).border(width = 0.5.dp, color = if (darkTheme) Color.White.copy(alpha = 0.08f) else Color.Black.copy(alpha = 0.05f), shape = shape).heightIn(min = Dimens.navBarHeight).padding(horizontal = Dimens.navItemPadding, vertical = Dimens.navItemPadding), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) { items.forEach { item ->
                    val selected = selectedItem == item
                    val tint = if (selected) selectedColor else unselectedColor
                    // The calls tab is only highlighted while it is not the selected one
                    val highlight = item.destination is CallsGraphDestinations.CallsDestination && highlightCalls && !selected
                    val label = AppUtils.stringResource(id = item.titleResId)
                    // The selected item shows its selectedIcon, and every other item shows its
                    // regular icon.
                    val icon =
                        if (selected) item.selectedIcon else item.icon
                    // The action is rebuilt whenever any key changes, such as selection, items,
                    // navController or enabled, so a click never acts on stale selection or
                    // enablement.
                    val onClick = remember(selected, selectedItem, items, navController, item, enabled) {
                        ScrollToItemAction(selected = selected, currentItem = selectedItem, navController = navController, items = items, item = item, enabled = enabled)
                    }
                    WhatsAppNavItem(
                        label = label,
                        icon = icon,
                        tint = tint,
                        selected = selected,
                        contentColor = contentColor,
                        highlightCalls = highlight,
                        layoutDirection = layoutDirection,
                        onClick = onClick
                    )
                } }
        }
    }
}
