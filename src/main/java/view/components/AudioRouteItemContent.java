/*
 * Keeps one menu row's icon, name, selection state, route id and click handler, and on invoke
 * redraws that row through AudioRouteMenuItem with the given composer.
 */
package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class AudioRouteItemContent implements kotlin.jvm.functions.Function2 {
    public final org.jetbrains.compose.resources.DrawableResource routeIcon;
    public final String routeName;
    public final boolean selected;
    public final long routeId;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    public AudioRouteItemContent(org.jetbrains.compose.resources.DrawableResource icon, String name, boolean isSelected, long routeId, kotlin.jvm.functions.Function0 onClick, int changedFlags) {
        this.routeIcon = icon;
        this.routeName = name;
        this.selected = isSelected;
        this.routeId = routeId;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object flag) {
        // The flag argument is cast but not used; a value other than Integer fails with
        // ClassCastException.
        Composer composer = (Composer)composerArg;
        ((Integer)flag).intValue();
        int cp = changedFlags;
        // Setting bit 0 turns stored flags of 4 into 5 before they are updated and forwarded.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags((cp | 1));
        CallAudioRouteDialog.AudioRouteMenuItem(routeIcon, routeName, selected, routeId, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
