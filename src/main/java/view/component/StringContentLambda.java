/*
 * Re-runs PendingMediaPreview with the text, count, enabled flag, click handler, modifier and
 * second handler captured at construction, acting as the restart block Compose calls with a
 * composer and a changed mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
    public final String text;
    public final int count;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final int changedFlags;

    public StringContentLambda(String text, int count, boolean enabled, Function0 onClick, Modifier modifier, Function0 onLongClick, int changedFlags) {
        this.text = text;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Modifier previewModifier = this.modifier;
        Function0 longClickAction = this.onLongClick;
        // changedFlags gets bit 0 set before updateChangedFlags so the re-run is forced; the
        // runtime's own mask is unboxed and dropped.
        MessageInputComponentsKt.PendingMediaPreview(this.text, this.count, this.enabled, this.onClick, previewModifier, longClickAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
