/*
 * A two-argument callback that unboxes both arguments as Double and navigates the stored navigator
 * to a LocationViewerDestination built from them, in argument order.
 */
package app.chat.navigation;

import app.navigation.NavGraphSetup;

import navigation.destinations.ChatGraphDestinations;

public final class LocationViewerAction implements kotlin.jvm.functions.Function2 {
    public final NavGraphSetup navigator;
    public final int kind;

    public LocationViewerAction(NavGraphSetup navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int i = this.kind;
        // Unboxing happens before the switch, so a null or non-Double argument throws before any
        // navigation. For example, invoke(1.5, 2.0) navigates to LocationViewerDestination(1.5,
        // 2.0).
        double firstValue = ((Double) first).doubleValue();
        switch (i) {
            case 0:
            case 1:
            default:
                this.navigator.invoke(new ChatGraphDestinations.LocationViewerDestination(firstValue, ((Double) second).doubleValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
