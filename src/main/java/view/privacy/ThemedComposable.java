/*
 * Function2 that calls one of four composables sharing the parameter list (String, Function1,
 * Function0, Composer, int), chosen by classId. 0 calls CategoryScreen, 1 calls
 * BackStackArgs.Content, 2 calls ImageCropScreen, and any other value calls ImageRotateScreen. The
 * captured string and both callbacks are passed through unchanged, and the flags come from
 * changed.
 */
package view.privacy;

import app.category.CategoryScreenKt;
import navigation.BackStackArgs;
import app.imageeditor.ImageEditorKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemedComposable implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final int classId;
    /**
     * Passed as the String argument to every branch, not only to CategoryScreen.
     */
    public final String category;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onBack;

    /**
     * The parameters are (str, onAction, onBack, changed, classId). So ThemedComposable(s, f,
     * back, 0, 3) ends up calling ImageRotateScreen with changed 0.
     */
    public ThemedComposable(String str, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onBack, int i, int i2) {
        this.classId = i2;
        this.category = str;
        this.onAction = onAction;
        this.onBack = onBack;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the lowest bit before updateChangedFlags, so changed 2 becomes
                // 3.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CategoryScreenKt.CategoryScreen(this.category, this.onAction, this.onBack, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BackStackArgs.Content(this.category, this.onAction, this.onBack, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageEditorKt.ImageCropScreen(this.category, this.onAction, this.onBack, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            // Every classId outside 0 to 2 reaches this branch.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageEditorKt.ImageRotateScreen(this.category, this.onAction, this.onBack, composer4, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
