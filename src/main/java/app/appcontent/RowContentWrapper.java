/*
 * Holds every argument of one floating navigation item. When invoked with a Composer, it calls
 * BottomNavKt.FloatingNavItem with exactly those values, so the item can be drawn again later
 * without its caller.
 */
package app.appcontent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.text.ImageResource;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.LayoutDirection;

public record RowContentWrapper(RowScopeInstance scope,
                                String label,
                                ImageResource icon,
                                long color,
                                boolean enabled,
                                long contentColor,
                                boolean checked,
                                LayoutDirection direction,
                                Function0 onClick,
                        int changedFlags) implements Function2 {

    @Override
    public Object invoke(Object p0, Object p1) {
        // Only the first argument is read, and it must be a Composer; changedFlags is passed on
        // with bit 0 set, so 0 becomes 1 and 1 stays 1.
        BottomNavKt.FloatingNavItem(scope, label, icon, color, enabled, contentColor, checked, direction, onClick, (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001));
        return Unit.INSTANCE;
    }

}
