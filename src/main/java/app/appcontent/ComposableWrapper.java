/*
 * Wraps stored arguments as a two-argument function that draws the bottom navigation bar with
 * them, so the call can be replayed later with a fresh Composer.
 */
package app.appcontent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.immutable.collections.BackingList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public record ComposableWrapper(boolean selected,
                                BackingList content,
                                Modifier modifier,
                                boolean highlighted,
                                int changedFlags,
                                int kind)
        implements Function2 {

    @Override
    public Object invoke(Object p0, Object p1) {
        // The second argument is not read; the stored flags get their lowest bit set before
        // updateChangedFlags, so 4 becomes 5.
        BottomNavKt.BottomNavigationBar(selected, content, modifier, highlighted, (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001));
        return Unit.INSTANCE;
    }

}
