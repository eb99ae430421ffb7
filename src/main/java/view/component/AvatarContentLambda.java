/*
 * Re-runs AudioWaveform with the list, modifier, long size, enabled flag and two handlers captured
 * at construction, acting as the restart block Compose calls with a composer and a changed mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class AvatarContentLambda implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final long size;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onLongClick;
    public final int changedFlags;

    public AvatarContentLambda(List items, Modifier modifier, long size, boolean enabled, Function0 onClick, Function1 onLongClick, int changedFlags) {
        this.items = items;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        Function0 clickAction = this.onClick;
        Function1 longClickAction = this.onLongClick;
        // changedFlags gets bit 0 set before updateChangedFlags, which forces the re-run call not
        // to skip; a stored mask of 6 becomes 7.
        VoiceRecorderBarKt.AudioWaveform(this.items, this.modifier, this.size, this.enabled, clickAction, longClickAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
