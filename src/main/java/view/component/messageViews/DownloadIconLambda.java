/*
 * Draws the default download icon with a localized content description, tinted by the long stored
 * in $index. The composer and the changed mask arrive through invoke, and drawing is skipped
 * entirely when the composer reports there is nothing to redo.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.resources.StringResources;
import app.core.AppUtils;

public final class DownloadIconLambda implements Function2 {
    public final long $index;

    public DownloadIconLambda(long index) {
        this.$index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of the mask equal 2 and the composer is skipping, the group is
        // skipped and the earlier output stays. Values of 0, 1 or 3 in those bits always redraw.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(684661618, changed, -1, "view.component.messageViews.AlbumStackBackHeader.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:810)");
        }
        // $index fills the tint position of Icon, so it is read as a packed colour value, not as a
        // position in a list.
        IconKt.Icon_ww6aTOc(DownloadKt.getDownload(Icons.INSTANCE.getDefault()), AppUtils.stringResource(StringResources.downloadDescription(), composer, 0), null, this.$index, composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
