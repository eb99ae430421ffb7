package app.chat.navigation;

import app.navigation.NavGraphSetup;

import navigation.destinations.ChatGraphDestinations;

public final class LocationPickerAction implements B5.a_2 {
    public final NavGraphSetup navigator;
    public final int kind;

    public LocationPickerAction(NavGraphSetup navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public Object invoke() {
        // Every kind, unknown values included, navigates to the location picker; kind does not
        // change the result.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                this.navigator.invoke(ChatGraphDestinations.LocationPickerDestination.INSTANCE);
                return app.annotations.E_2.a;
        }
    }
}
