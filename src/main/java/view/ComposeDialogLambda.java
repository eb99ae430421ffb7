/*
 * Adapts two composable calls to a two-argument callback that receives a Composer, and $$id picks
 * which one runs. Only the constructors set $$id: the one taking Strings sets 1 for the splash
 * content, and the one taking a callback and a Modifier sets 0 for a home-page selectable item.
 * The shared Object fields hold different types for each id, so the casts in invoke are valid only
 * for the object built by the matching constructor.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import splash.SplashScreenContent;

public final class ComposeDialogLambda implements kotlin.jvm.functions.Function2 {
    // 0: selectable item, 1: splash content
    public final int $$id;
    public final Object text;
    public final Object title;
    public final boolean enabled;
    public final int flags;
    public final int changed1;

    public ComposeDialogLambda(int flags, int changed, String text, String title, boolean enabled) {
        this.$$id = 1;
        this.text = text;
        this.title = title;
        this.enabled = enabled;
        this.flags = flags;
        this.changed1 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.$$id) {
            case 0:
                HomePageKt.selectableItem(this.flags, this.enabled, (kotlin.jvm.functions.Function0) this.text, (Modifier) this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1));
                return kotlin.Unit.INSTANCE;
            default:
                // Here flags gets the lowest bit set and changed1 is passed on unchanged, which is
                // the reverse of the id 0 branch.
                SplashScreenContent.content((String) this.text, (String) this.title, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed1);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ComposeDialogLambda(int flags, boolean enabled, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int changed) {
        this.$$id = 0;
        this.flags = flags;
        this.enabled = enabled;
        this.text = onClick;
        this.title = modifier;
        this.changed1 = changed;
    }
}
