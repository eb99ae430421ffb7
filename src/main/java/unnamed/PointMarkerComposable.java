/*
 * Restart lambda for LocationViewerScreen. It calls the screen again with the latitude, longitude
 * and navigation actions captured at construction, so the screen can be recomposed on its own.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.navigation.NavActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PointMarkerComposable implements Function2 {
    public final double latitude;
    public final double longitude;
    public final NavActions marker;
    public final int flags;

    public PointMarkerComposable(double latitude, double longitude, NavActions marker, int flags) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.marker = marker;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The captured flags, with the lowest bit set and passed through updateChangedFlags,
        // replace the incoming changed value, which is only read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        NavActions marker = this.marker;
        double longitude = this.longitude;
        double latitude = this.latitude;

        LocationViewerScreenKt.LocationViewerScreen(latitude, longitude, marker, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
