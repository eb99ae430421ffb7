/*
 * Holds the arguments of one composable call so it can be replayed when Compose recomposes the
 * scope. The mode, fixed at construction, picks the target: 0 for ProfileOptionRow, 1 for
 * ClearableSearchField, any other value for AppBarBackButton. All fields are final, so every
 * replay passes the same arguments apart from the Composer supplied at call time.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import view.component.AppBarBackButtonKt;
import view.modalBottomSheet.ClearableSearchField;

// Recompose callback that re-invokes one of three composables, chosen by mode.
public final class ComposableBinder implements Function2 {
    public final int mode;
    public final Function0 content;
    public final Object value;
    public final boolean enabled;
    public final Object extra;
    public final int changedFlags;
    public final int flags;

    /**
     * This constructor fixes mode at 2, so invoke always takes the default branch, whose Modifier
     * and Color casts match the types stored here.
     */
    public ComposableBinder(Function0 content, Modifier value, boolean enabled, Color extra, int changedFlags, int flags) {
        this.mode = 2;
        this.content = content;
        this.value = value;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }


        @Override
        public final Object invoke(Object p1, Object p2) {
            switch (mode) {
                case 0:
                    Composer composer = (Composer)p1;
                    // OR-ing 1 into the stored changed flags before updateChangedFlags forces the
                    // replayed call to run instead of being skipped; each of the three branches
                    // repeats this step.
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ProfileOptionBottomSheetKt.ProfileOptionRow((String)value, (DrawableResource)extra, content, enabled, composer, iUpdateChangedFlags, flags);
                    return Unit.INSTANCE;
                case 1:
                    Composer composer2 = (Composer)p1;
                    int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ClearableSearchField.ClearableSearchField((String)value, (DrawableResource)extra, content, enabled, composer2, iUpdateChangedFlags2, flags);
                    return Unit.INSTANCE;
                default:
                    Composer composer3 = (Composer)p1;
                    int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    AppBarBackButtonKt.AppBarBackButton(content, (Modifier)value, enabled, (Color)extra, composer3, iUpdateChangedFlags3, flags);
                    return Unit.INSTANCE;
            }
        }

    /**
     * Only modes 0 and 1 fit this constructor: any other mode falls to the default branch, which
     * casts the String value to Modifier and throws ClassCastException.
     */
    public ComposableBinder(String value, DrawableResource extra, Function0 content, boolean enabled, int changedFlags, int flags, int mode) {
        this.mode = mode;
        this.value = value;
        this.extra = extra;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }
}
