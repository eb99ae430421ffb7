/*
 * Applies one map style inside a Mapbox map composable and is shared by two screens. The two
 * static instances differ only in kind, which picks the trace key and label: 0 for the location
 * viewer, any other value for the Mapbox map screen. Both skip their body when the composer
 * reports no change and allows skipping.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.mapbox.maps.extension.compose.style.StyleKt;

public final class MapStyleLambda implements Function2 {
    /**
     * Registered in LocationViewerLambdas under key -1769866753; mapboxStyle is registered in
     * MapboxMapLambdas under -529750323.
     */
    public static final MapStyleLambda locationViewerStyle = new MapStyleLambda(0);
    public static final MapStyleLambda mapboxStyle = new MapStyleLambda(1);
    public final int kind;

    public MapStyleLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                // A value of 2 in the low two bits marks the call as unchanged. With skipping
                // allowed, the group is then closed and the style is not applied again.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1769866753, i, -1, "ComposableSingletons$LocationViewerScreenKt.lambda$-1769866753.<anonymous> (LocationViewerScreen.kt:49)");
                }

                // Both branches pass the identical style string, so the two screens show the same
                // map style.
                String mapStyleUrl = "https://api.parsimap.ir/styles/parsimap-streets-v11?key=YOUR_PARSIMAP_API_KEY";
                StyleKt.MapStyle(mapStyleUrl, null, null, composer, 6, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-529750323, i, -1, "ComposableSingletons$MapboxMapScreenKt.lambda$-529750323.<anonymous> (MapboxMapScreen.kt:174)");
                }

                String mapStyleUrl = "https://api.parsimap.ir/styles/parsimap-streets-v11?key=YOUR_PARSIMAP_API_KEY";
                StyleKt.MapStyle(mapStyleUrl, null, null, composer, 6, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
