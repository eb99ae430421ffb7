package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for SelectionHeader that replays the captured title, count, state and four
 * callbacks.
 */
public final class LabeledContent implements B5.p_2 {
    public final String title;
    public final int count;
    public final boolean expanded;
    public final float progress;
    public final B5.a_2 onClose;
    public final B5.a_2 onConfirm;
    public final B5.l onChange;
    public final B5.a_2 onToggle;
    public final int changed;

    public LabeledContent(String title, int count, boolean expanded, float progress, B5.a_2 onClose, B5.a_2 onConfirm, B5.l onChange, B5.a_2 onToggle, int changed) {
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
        // Forcing the low bit keeps the replayed call from being skipped.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        B5.l onChange = this.onChange;
        B5.a_2 onToggle = this.onToggle;
        // Several arguments share the same callback type, so their order here must match
        // SelectionHeader exactly.
        AttachmentPickerComponents.SelectionHeader(this.title, this.count, this.expanded, this.progress, this.onClose, this.onConfirm, onChange, onToggle, composer, changedFlags);
        return app.annotations.E_2.a;
    }
}
