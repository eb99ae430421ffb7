/*
 * Draws the default filled download icon from the Material icon set as a composable lambda, tinted
 * with the color given at construction. Unlike the other icon lambdas here, it gives the icon a
 * localized content description, so accessibility services announce it.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.strings.StringResources;
import app.util.ComparisonUtils;

public final class PhotoViewerDownloadIconContent implements Function2 {
    public final long colorValue;

    public PhotoViewerDownloadIconContent(long colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int i = ((Number) param2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Skips the group when the mask reports no change and the composer allows skipping, so
            // neither the icon nor its string resource is looked up again.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-502865625, i, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:948)");
            }

            ImageVector downloadIcon = DownloadKt.getDownload(Icons.INSTANCE.getDefault());

            // The label resource id comes from ComparisonUtils and is resolved through the
            // composer, so the description follows the current configuration.
            int labelResId = ComparisonUtils.getDownloadLabelResource();
            String contentDescription = StringResources.stringResource(labelResId, composer, 0);

            Modifier modifier = null;
            int iconFlags = 0xC00;

            int loopCount = 4;

            IconKt.Icon_ww6aTOc(downloadIcon, contentDescription, modifier, this.colorValue, composer, iconFlags, loopCount);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
