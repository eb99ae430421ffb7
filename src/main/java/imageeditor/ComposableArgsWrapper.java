/*
 * Restart lambda shared by two composables that each take a width plus two more arguments. Kind 0
 * calls DraftEditorKt.TextDraftEditor again with a kotlin.jvm.functions.Function1 callback and a Modifier, and any other
 * kind calls AppLog.BubbleContent again with a BubbleLayout and a ComposableLambda.
 */
package imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import logging.AppLog;

import layout.BubbleLayout;

public final class ComposableArgsWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float width;
    public final Object first;
    public final Object second;
    public final int changed;

    public ComposableArgsWrapper(float width, Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.width = width;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // first and second are stored as Object, so the caller must pair kind with matching
        // argument types; a mismatch fails with ClassCastException when invoked.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                DraftEditorKt.TextDraftEditor(this.width, (kotlin.jvm.functions.Function1) this.first, (Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppLog.BubbleContent(this.width, (BubbleLayout) this.first, (ComposableLambda) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
