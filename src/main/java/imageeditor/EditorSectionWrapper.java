/*
 * Restart lambda that calls DraftEditorKt.DraftEditorSection again with the draft, width, height
 * and modifier saved at construction.
 */
package imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class EditorSectionWrapper implements kotlin.jvm.functions.Function2 {
    public final TextDraft draft;
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int changed;

    public EditorSectionWrapper(TextDraft draft, float width, float height, Modifier modifier, int changed) {
        this.draft = draft;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is dropped; the saved changed value with its lowest bit set goes
        // through updateChangedFlags, as the Compose restart convention does.
        DraftEditorKt.DraftEditorSection(this.draft, this.width, this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
