/*
 * Re-runs composables that take a single Function1, using the Composer from invoke's first
 * argument. Kinds 0, 1 and 2 re-call SettingsPage.SessionView, AccountItems and LogoutView with
 * changed ORed with 1 through updateChangedFlags, and then return Unit. Any other kind forwards
 * content, the raw changed value, the composer and the second argument to
 * SingletonImageLoadersKt.a, and returns that call's result.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import coil3.compose.SingletonImageLoadersKt;

public final class ImageLoaderUpdateScope implements Function2 {
    public final int kind;
    public final Function1 content;
    public final int changed;

    public ImageLoaderUpdateScope(int changed, int kind, Function1 content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // This cast runs for every kind, so a second argument that is not an Integer throws
        // ClassCastException even on the Settings branches.
        Integer integer = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsPage.SessionView(content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsPage.AccountItems(content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsPage.LogoutView(content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unboxing here throws NullPointerException if the second argument was null.
                    int intValue = integer.intValue();
                    // changed is passed as captured here, without the OR with 1 or
                    // updateChangedFlags.
                    return SingletonImageLoadersKt.a(content, changed, composer, intValue);
                }
        }
    }
}
