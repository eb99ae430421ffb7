/*
 * Captures the arguments of a MessagesListKt.unknownContactActionButton call and replays it
 * against the Composer passed to invoke. The arguments are a string array resource, a label, two
 * colors, a click callback and two flags.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.jetbrains.compose.resources.DrawableResource;

public final class ContentRowComposable implements Function2 {
    public final DrawableResource size;

    public final String label;

    /**
     * The two packed colors are forwarded in stored order, so swapping them at construction swaps
     * them in the button.
     */
    public final long color1;

    public final long color2;

    public final Function0 onClick;

    public final boolean flag1;

    public final boolean flag2;

    public final int changedFlags;

    public final int extraFlags;

    public ContentRowComposable(
        DrawableResource size,
        String label,
        long color1,
        long color2,
        Function0 onClick,
        boolean flag1,
        boolean flag2,
        int changedFlags,
        int extraFlags
    ) {
        this.size = size;
        this.label = label;
        this.color1 = color1;
        this.color2 = color2;
        this.onClick = onClick;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        // Only the changed mask gets its lowest bit set and is updated. extraFlags is passed on
        // untouched.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int extraFlags1 = this.extraFlags;
        // flag1 and flag2 share a type, as do the two colors, so their positions must match the
        // callee or the values silently trade places.
        MessagesListKt.unknownContactActionButton(
            this.size,
            this.label,
            this.color1,
            this.color2,
            this.onClick,
            this.flag1,
            this.flag2,
            composer,
            changedFlags1,
            extraFlags1
        );
        return Unit.INSTANCE;
    }
}
