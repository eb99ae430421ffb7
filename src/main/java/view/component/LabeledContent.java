/*
 * Re-invokes SelectionHeader with a title, an item count, an expanded flag, a progress value and
 * four callbacks, all captured at construction. The flags from Compose are dropped and replaced by
 * the stored changed word with bit 0 set. The header receives its arguments in the same order they
 * were captured.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final int count;
    public final boolean expanded;
    /**
     * progress is a float forwarded unchanged to SelectionHeader.
     */
    public final float progress;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final int changed;

    public LabeledContent(String title, int count, boolean expanded, float progress, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onToggle, int changed) {
        this.title = title;
        this.count = count;
        this.expanded = expanded;
        this.progress = progress;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).intValue();
        // Flags are rebuilt on every call from the captured word; for example, changed 8 is passed
        // as updateChangedFlags(9).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function1 onChange = this.onChange;
        kotlin.jvm.functions.Function0 onToggle = this.onToggle;
        AttachmentPickerComponents.SelectionHeader(this.title, this.count, this.expanded, this.progress, this.onClose, this.onConfirm, onChange, onToggle, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
