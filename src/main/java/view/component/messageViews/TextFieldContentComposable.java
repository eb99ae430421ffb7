/*
 * Captures the arguments of a MessagesListKt.unknownContactBanner call and replays that call
 * against the Composer passed to invoke. The arguments are two strings, two flags, a color, three
 * callbacks and a modifier. Only the change mask is adjusted, the other values are forwarded
 * unchanged, and the second invoke argument is ignored.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextFieldContentComposable implements Function2 {
    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public final boolean readOnly;

    /**
     * Packed Compose color value, forwarded as the long color parameter.
     */
    public final long color;

    public final Function0 onChange;

    public final Function0 onFocus;

    public final Function0 onDone;

    public final Modifier modifier;

    /**
     * The single change mask. invoke sets its lowest bit and runs it through updateChangedFlags
     * before the replay.
     */
    public final int changedFlags;

    public TextFieldContentComposable(
        String title,
        String subtitle,
        boolean enabled,
        boolean readOnly,
        long color,
        Function0 onChange,
        Function0 onFocus,
        Function0 onDone,
        Modifier modifier,
        int changedFlags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.color = color;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        // Calculate the final flags value
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // Order matters here because the three callbacks are all Function0. Swapping two of them
        // would compile and silently rewire the banner.
        MessagesListKt.unknownContactBanner(
            this.title,
            this.subtitle,
            this.enabled,
            this.readOnly,
            this.color,
            this.onChange,
            this.onFocus,
            this.onDone,
            this.modifier,
            composer,
            changedFlags1
        );

        return Unit.INSTANCE;
    }
}
