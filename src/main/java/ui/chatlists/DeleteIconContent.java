/*
 * Stateless composable body, shared through instance, that draws the filled Delete icon at 20 dp.
 * The icon is tinted with the theme's error color and labelled with the string from
 * ResourceKeys.deleteLabel. ManageChatListsComposables wraps it under key 266361330, the same key
 * it traces with.
 */
package ui.chatlists;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.home.resources.ResourceKeys;

public final class DeleteIconContent implements kotlin.jvm.functions.Function2 {
    public static final DeleteIconContent instance = new DeleteIconContent();

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) i).intValue();
        // Drawing runs unless the low two bits of the changed value are 2 and the composer is
        // skipping. For example, 7 & 3 = 3 always draws, while 2 may skip to the group end.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(266361330, intValue, -1, "view.chatLists.ComposableSingletons$ManageChatListsPageKt.lambda$266361330.<anonymous> (ManageChatListsPage.kt:376)");
            }
            ImageVector delete = DeleteKt.getDelete(Icons.Filled.INSTANCE);
            String stringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.deleteLabel.getValue(), composer2, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // The error color is read from the current MaterialTheme scheme on each run rather
            // than held in a field, unlike the tint that EditIconContent takes.
            IconKt.Icon_ww6aTOc(delete, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), materialTheme.getColorScheme(composer2, MaterialTheme.$stable).getError_0d7_KjU(), composer2, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
