/*
 * Registers the Mapbox map screen's style and overlay lambdas as static ComposableLambda instances
 * under fixed keys.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MapboxMapLambdas {
    /**
     * This key matches the trace key used by the kind-1 MapStyleLambda.
     */
    public static final ComposableLambda mapboxStyleLambda = ComposableLambdaKt.composableLambdaInstance(-529750323, false, MapStyleLambda.mapboxStyle);
    public static final ComposableLambda mapboxIconLambda = ComposableLambdaKt.composableLambdaInstance(1118051117, false, MapOverlayHolder.mapboxMapOverlay);
}
