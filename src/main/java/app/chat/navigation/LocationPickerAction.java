/*
 * A no-argument callback that sends the LocationPickerDestination singleton to the stored
 * navigator and returns Unit.
 */
package app.chat.navigation;

import app.navigation.NavGraphSetup;

import navigation.destinations.ChatGraphDestinations;

public final class LocationPickerAction implements kotlin.jvm.functions.Function0 {
    public final NavGraphSetup navigator;
    public final int kind;

    public LocationPickerAction(NavGraphSetup navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public Object invoke() {
        // Cases 0 and 1 and the default share one body, so the result never depends on kind.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                this.navigator.invoke(ChatGraphDestinations.LocationPickerDestination.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
