/*
 * Composable content that draws the filled Edit icon at 20 dp, tinted with the captured download
 * colour and without a content description. It skips itself when Compose reports no change, and it
 * emits trace events only while tracing is active.
 */
package view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class MenuItemContentOne implements kotlin.jvm.functions.Function2 {
    public final long download;

    public MenuItemContentOne(long download) {
        this.download = download;
    }

    @Override
    public final Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) force).intValue();
        // Low two bits equal to 2 mean the parameters are unchanged. Together with getSkipping,
        // this lets the whole group be skipped and its previous output reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-173288191, changed, -1,
                        "view.ChatListTabMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:2641)");
            }
            // The content description is null, so accessibility services get no label for this
            // icon.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.Filled.INSTANCE), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), this.download, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
