/*
 * Draws the content of a my-location button on the Mapbox map screen. While the captured location
 * state is null it shows a small progress spinner. Once the state holds a value it shows a
 * primary-colored location icon labelled "Go to My Location". Because the state is read during
 * composition, a change from null to a value recomposes this lambda and swaps the spinner for the
 * icon.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MyLocationKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class MyLocationButtonContent implements Function2 {
    /**
     * Only compared with null; its value type is not inspected here.
     */
    public final MutableState locationState;

    public MyLocationButtonContent(MutableState mutableState) {
        locationState = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(459773792, i, -1, "MapboxMapScreen.<anonymous>.<anonymous> (MapboxMapScreen.kt:208)");
        }

        // No location yet: show a spinner instead of the icon
        if (locationState.getValue() == null) {
            // Each branch has its own replace-group key, so switching branches replaces the
            // previous branch's content instead of reusing its slots.
            composer.startReplaceGroup(470388035);

            // The spinner is 20 dp with a 2 dp stroke, smaller than the 24 dp icon in the other
            // branch.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 20f);
            float strokeWidth = 2f;

            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // The color comes from the current MaterialTheme color scheme, so it follows the
            // theme.
            long color = materialTheme.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(modifier, color, strokeWidth, 0L, 0, composer, 390, 24);

            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(470649923);

            ImageVector vector = MyLocationKt.getMyLocation(Icons.INSTANCE.getDefault());
            String contentDesc = "Go to My Location";

            Modifier sizeModifier = SizeKt.size_3ABfNKs(Modifier.Companion, 24f);
            long primary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();

            IconKt.Icon_ww6aTOc(vector, contentDesc, sizeModifier, primary, composer, 432, 0);

            composer.endReplaceGroup();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
