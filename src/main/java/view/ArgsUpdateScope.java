/*
 * Re-runs one of two composables with the arguments it captured when it was built, and takes a
 * Composer as its first argument. The constructor used fixes kind. The resource constructor sets
 * 0, which re-calls SettingsPage.SettingsItemView, and the modifier constructor sets 1, which
 * re-calls AppNavGraph. The four Object fields are shared by both kinds, so invoke casts each one
 * back to the type that its constructor stored. The second invoke argument is ignored.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.bottomSheet.BottomSheetNavigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.navigation.AppNavGraphKt;
import app.navigation2.ActionCallbacks;
import app.routing.RouteController;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

public final class ArgsUpdateScope implements Function2 {
    /**
     * Fixed by the constructor: 0 for the resource set, 1 for the navigation set. Any value other
     * than 0 takes the AppNavGraph branch.
     */
    public final int kind;
    /**
     * For kind 0 these Object fields hold the title, subtitle, icon and click handler. For kind 1
     * they hold the modifier, route controller, bottom sheet navigator and callbacks. Reading them
     * under the other kind's casts would throw ClassCastException.
     */
    public final Object titleOrModifier;
    public final Object subtitleOrController;
    public final Object iconOrNavigator;
    public final Object onClickOrCallbacks;
    public final boolean flag;
    public final Object modifierOrExtra;
    /**
     * The changed mask captured from the original call. invoke ORs in 1 before updateChangedFlags,
     * so a captured 6 is passed on as updateChangedFlags(7).
     */
    public final int changed;

    public ArgsUpdateScope(StringResource title, StringResource subtitle, DrawableResource icon, Function0 onClick, boolean flag, Modifier.Companion companion, int changed) {
        this.kind = 0;
        this.titleOrModifier = title;
        this.subtitleOrController = subtitle;
        this.iconOrNavigator = icon;
        this.onClickOrCallbacks = onClick;
        this.flag = flag;
        this.modifierOrExtra = companion;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    boolean flag = this.flag;
                    // The resource constructor types this argument as Modifier.Companion, so only
                    // the companion modifier reaches SettingsItemView by this path.
                    Modifier.Companion companion = (Modifier.Companion) modifierOrExtra;
                    SettingsPage.SettingsItemView((StringResource) titleOrModifier, (StringResource) subtitleOrController, (DrawableResource) iconOrNavigator, (Function0) onClickOrCallbacks, flag, companion, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ActionCallbacks callbacks = (ActionCallbacks) onClickOrCallbacks;
                    Object extra = modifierOrExtra;
                    // flag goes fourth and extra goes sixth here, following AppNavGraph's
                    // parameter order rather than the field order.
                    AppNavGraphKt.AppNavGraph((Modifier) titleOrModifier, (RouteController) subtitleOrController, (BottomSheetNavigator) iconOrNavigator, this.flag, callbacks, extra, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ArgsUpdateScope(Modifier modifier, RouteController controller, BottomSheetNavigator bottomSheetNavigator, boolean flag, ActionCallbacks callbacks, Object extra, int changed) {
        this.kind = 1;
        this.titleOrModifier = modifier;
        this.subtitleOrController = controller;
        this.iconOrNavigator = bottomSheetNavigator;
        this.flag = flag;
        this.onClickOrCallbacks = callbacks;
        this.modifierOrExtra = extra;
        this.changed = changed;
    }
}
