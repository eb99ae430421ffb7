/*
 * Draws the outer card of a bulk-delete options dialog. The Card's corners are rounded by the
 * cardCornerRadius dimension from ComposeProviders, and its content is a remembered composable
 * lambda built from BulkDeleteOptionsDialogContent. That lambda carries the same checked flag,
 * title, and clear, delete and cancel callbacks. The card is skipped when Compose reports nothing
 * changed.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.providers.ComposeProvidersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BulkDeleteOptionsDialogContent2 implements Function2 {
    public final boolean $checked;
    public final Function0<Unit> $onClear;
    public final String $title;
    public final Function0<Unit> $onDelete;
    public final Function0<Unit> $onCancel;

    public BulkDeleteOptionsDialogContent2(boolean checked, Function0<Unit> onClear, String title, Function0<Unit> onDelete, Function0<Unit> onCancel) {
        this.$checked = checked;
        this.$onClear = onClear;
        this.$title = title;
        this.$onDelete = onDelete;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Low two bits of 2 mean the inputs are unchanged; if the composer is also skipping, the
        // card is left as it was.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1222330324, changed, -1, "view.component.BulkDeleteOptionsDialog.<anonymous> (SelectionTopAppBar.kt:202)");
            }
            // rememberComposableLambda keeps one lambda instance under its key and updates the
            // content object it wraps. The card's content slot therefore stays stable across
            // recompositions while still seeing the current values.
            CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(ComposeProvidersKt.getDimens(composer, 0).cardCornerRadius), null, null, null, ComposableLambdaKt.rememberComposableLambda(-264575802, true, new BulkDeleteOptionsDialogContent(this.$checked, this.$onClear, this.$title, this.$onDelete, this.$onCancel), composer, 54), composer, 196608, 29);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
