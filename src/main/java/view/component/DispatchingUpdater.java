/*
 * Restart lambda shared by three composables and chosen by kind: 0 replays
 * EncryptionNoticeListFooter and 1 replays LoadingAnimation, each with target as the Modifier,
 * while any other value replays UpdateHeader with target as the InstallStatus.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.startup2.AppKt;
import app.startup2.InstallStatus;
import view.component.otherViews.LoadingAnimationView;

public final class DispatchingUpdater implements kotlin.jvm.functions.Function2 {

    public final int changed;
    public final int defaults;
    /**
     * Cast to Modifier or InstallStatus according to kind; a target of the other type throws
     * ClassCastException on invoke.
     */
    public final Object target;
    public final int kind;

    public DispatchingUpdater(int changed, int defaults, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (this.kind) {
            case 0:
                final Composer $composer0 = (Composer) p1;
                p2.getClass();

                // The low bit forces a replay even when the modifier is unchanged.
                final int $changed0 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                EncryptionNoticeBannerKt.EncryptionNoticeListFooter((Modifier) target, $composer0, $changed0, defaults);
                return kotlin.Unit.INSTANCE;
            case 1:
                final Composer $composer1 = (Composer) p1;
                p2.getClass();

                final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadingAnimationView.LoadingAnimation((Modifier) target, $composer1, $changed1, defaults);
                return kotlin.Unit.INSTANCE;
            default:
                final Composer $composer2 = (Composer) p1;
                p2.getClass();

                // Here the roles swap: defaults carries the changed flags and gets the forced bit,
                // while changed is passed to UpdateHeader as its plain int argument.
                final int $changed2 = RecomposeScopeImplKt.updateChangedFlags(defaults | 1);

                AppKt.UpdateHeader((InstallStatus) target, changed, $composer2, $changed2);
                return kotlin.Unit.INSTANCE;
        }
    }

}
