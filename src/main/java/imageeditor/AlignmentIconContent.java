/*
 * Composable body for the text alignment button. It picks a filled alignment icon from the ordinal
 * of draft.alignment and draws it in white, with a content description from
 * MessengerResources.imageEditTextAlign. The draft is fixed at construction, so a changed
 * alignment appears only when an instance holding the new draft is composed.
 */
package imageeditor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FormatAlignCenterKt;
import androidx.compose.material.icons.filled.FormatAlignLeftKt;
import androidx.compose.material.icons.filled.FormatAlignRightKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.resources.strings.MessengerResources;

public final class AlignmentIconContent implements kotlin.jvm.functions.Function2 {
    public final TextDraft draft;

    public AlignmentIconContent(TextDraft textDraft) {
        this.draft = textDraft;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ImageVector formatAlignCenter;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Same skip rule as the other icon bodies: the icon is redrawn unless the low two bits of
        // changed are 2 and the composer can skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-867554467, changed, -1, "view.component.imageEditor.TextDraftEditor.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImageEditor.android.kt:791)");
            }
            // Ordinals 0, 1 and 2 map to the center, left and right icons, in the entry order that
            // NextOptionAction cycles through; any other ordinal throws C5.h_2.
            int ordinal = this.draft.alignment.ordinal();
            if (ordinal == 0) {
                formatAlignCenter = FormatAlignCenterKt.getFormatAlignCenter(Icons.Filled.INSTANCE);
            } else if (ordinal == 1) {
                formatAlignCenter = FormatAlignLeftKt.getFormatAlignLeft(Icons.Filled.INSTANCE);
            } else {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                formatAlignCenter = FormatAlignRightKt.getFormatAlignRight(Icons.Filled.INSTANCE);
            }
            IconKt.Icon_ww6aTOc(formatAlignCenter, org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) MessengerResources.imageEditTextAlign.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
