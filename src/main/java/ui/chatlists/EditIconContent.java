/*
 * Composable body that draws the filled Edit icon at 20 dp. The icon uses the tint long given to
 * the constructor and is labelled with the string resolved from ResourceKeys.editLabel.
 */
package ui.chatlists;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.home.resources.ResourceKeys;

public final class EditIconContent implements kotlin.jvm.functions.Function2 {

    public final long tint;

    public EditIconContent(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) i).intValue();
        // Drawing is skipped only when the low two bits of the changed value are 2 and the
        // composer is skipping. For example, 6 & 3 = 2 may skip, while 7 & 3 = 3 always draws.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace calls run only while a trace is in progress, and each start is matched by
                // the end after the icon.
                ComposerKt.traceEventStart(-1926375479, intValue, -1, "view.chatLists.ChatFolderSlot.<anonymous>.<anonymous>.<anonymous> (ManageChatListsPage.kt:365)");
            }
            // tint is handed to Icon unchanged, so each color needs its own EditIconContent
            // instance.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.Filled.INSTANCE), org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.editLabel.getValue(), composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), tint, composer2, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
