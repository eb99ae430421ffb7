/*
 * Holds the four composable lambdas of the location viewer screen as static ComposableLambda
 * instances, each wrapping a shared Function2 under a fixed key.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LocationViewerLambdas {
    /**
     * Each key equals the one its lambda passes to traceEventStart, which pairs trace events with
     * the registered lambda.
     */
    public static final ComposableLambda mapStyleLambda = ComposableLambdaKt.composableLambdaInstance(-1769866753, false, MapStyleLambda.locationViewerStyle);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-244656111, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda recenterIconLambda = ComposableLambdaKt.composableLambdaInstance(-396295625, false, RecenterIconLambda.INSTANCE);
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-486232481, false, MapOverlayHolder.locationViewerOverlay);
}
