/*
 * Captures a long colour value and either an ImageVector or a Modifier for three small
 * composables. The constructor chosen decides which is stored. The four-argument one stores an
 * ImageVector with a caller-given kind of 0 or 1. The three-argument one stores a Modifier and
 * fixes kind 2. invoke casts content back to match, then forwards tint, content, the composer and
 * the force-marked mask.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import view.call.CallPageKt;

public final class ImageVectorLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked when this scope recomposes
    public final int kind;
    /**
     * Passed as the long colour argument to all three targets, including callPageContent.
     */
    public final long tint;
    public final Object content;
    public final int changedFlags;

    /**
     * Always gives kind 2, the only path that casts content to Modifier.
     */
    public ImageVectorLambda(final long tint, final Modifier content, final int changedFlags) {
        this.kind = 2;
        this.tint = tint;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Integer integer = (Integer)o2;
        switch (this.kind) {
            case 0: {
                // Unboxing null-checks the Integer, as getClass() does in the other branches. Its
                // value is not used.
                integer.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                GroupChatRootScreenKt.GroupTypingIndicator((ImageVector)this.content, this.tint, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                integer.getClass();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                GroupChatRootScreenKt.PulsingActivityIcon((ImageVector)this.content, this.tint, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                integer.getClass();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                CallPageKt.callPageContent(this.tint, (Modifier)this.content, composer, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Use only with kind 0 or 1. Any other kind reaches the default branch, whose Modifier cast
     * would fail on an ImageVector.
     */
    public ImageVectorLambda(final ImageVector content, final long tint, final int changedFlags, final int kind) {
        this.kind = kind;
        this.content = content;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }
}
