/*
 * Click handler for a bottom navigation item. When the bar is not expanded, it works out the
 * current and target tab positions, records the slide direction in AppUtils, then navigates to the
 * chosen tab's link.
 */
package app.appcontent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.immutable.collections.BackingList;

import app.navigation.NavTabsKt;

import app.core.AppUtils;

import java.util.List;

import androidx.navigation.NavBackStackEntry;
import navigation.BackStackEntryResolver;

import app.util.ComparisonUtils;

public record ScrollToItemAction(boolean isExpanded,
                                 BottomNavItem selectedItem,
                                 BackStackEntryResolver navController,
                                 BackingList navItems,
                                 BottomNavItem selected,
                                 boolean isLeft2right) implements Function0 {

    @Override
    public Object invoke() {
        if (!isExpanded) {
            final int currentIndex;
            // With no known selected item, the current position comes from the destination of the
            // current back stack entry.
            if (selectedItem != null) currentIndex = navItems.indexOf(selectedItem);
            else {
                final List tabs = NavTabsKt.tabs;
                final NavBackStackEntry entry = navController.backStack.currentEntry();
                currentIndex = NavTabsKt.indexOfDestination(entry != null ? entry.destination : null);
            }
            final int nextIndex = navItems.indexOf(selected);
            // Remember the slide direction before switching tabs
            if (currentIndex >= 0 && nextIndex >= 0 && currentIndex != nextIndex) {
                // Direction is recorded only when both indices are non-negative and differ;
                // current 1 and next 3 give slideForward true, while 3 to 1 gives false.
                AppUtils.leftToRight = isLeft2right;
                AppUtils.slideForward = nextIndex > currentIndex;
            }

            // Navigation still runs when the tab is already current or an index is negative; only
            // the direction update is skipped then.
            ComparisonUtils.navigateTab(navController, selected.link);

        }
        return Unit.INSTANCE;
    }


}
