/*
 * Draws the default-theme filled download icon in a fixed tint, with the
 * AppStrings.downloadLabel() string as its content description. What it draws matches
 * DownloadIconSlot; only the trace section differs.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.threading.AppStrings;

public final class SaveIconSlot implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public SaveIconSlot(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two bits of the mask are 2 and the composer is skipping, skipToGroupEnd keeps
        // the last drawn icon. Any other mask, such as 0 or 3, redraws it with the stored tint.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-502865625, intValue, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:905)");
            }
            IconKt.Icon_ww6aTOc(DownloadKt.getDownload(Icons.INSTANCE.getDefault()), org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.downloadLabel(), composer, 0), (Modifier) null, tint, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
