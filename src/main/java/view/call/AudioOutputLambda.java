/*
 * Replays CallPageKt.AudioOutputOption when its recompose scope restarts, passing back the values
 * the constructor captured in the same order. The call carries two changed masks, $flags and
 * $flags0, and both go through updateChangedFlags before the call. Field names do not match the
 * parameters they hold, so match fields by constructor position, not by name.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dataModel.CallAudioOutput;

/** Restart lambda that recomposes the audio output option. */
public final class AudioOutputLambda implements Function2 {
    public final boolean $active;
    public final CallAudioOutput $audioOutput;
    public final Function0 $content;
    public final boolean $enabled;
    /**
     * First changed mask; it alone gets the forced bit on restart.
     */
    public final int $flags;
    /**
     * Second changed mask, passed after the first one in the AudioOutputOption call.
     */
    public final int $flags0;
    public final Function1 $onAction;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onRoute;
    public final boolean $outputEnabled;
    public final long $route;
    public final boolean $routeEnabled;
    public final Modifier.Companion $selected;
    public final boolean $selected0;
    public final Function0 $selected1;

    public AudioOutputLambda(boolean enabled, Function0 onClick, Function0 onLongClick, Function1 onAction, Function0 content, Function0 selected1, Modifier.Companion selected, boolean selected0, boolean routeEnabled, CallAudioOutput audioOutput, boolean outputEnabled, boolean active, Function0 onRoute, long route, int flags, int flags0) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onAction = onAction;
        this.$content = content;
        this.$selected1 = selected1;
        this.$selected = selected;
        this.$selected0 = selected0;
        this.$routeEnabled = routeEnabled;
        this.$audioOutput = audioOutput;
        this.$outputEnabled = outputEnabled;
        this.$active = active;
        this.$onRoute = onRoute;
        this.$route = route;
        this.$flags = flags;
        this.$flags0 = flags0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask is ORed with 1, which sets the lowest bit so the replay counts as
        // forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        // The second mask is adjusted as it stands, without the forced bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$flags0);
        CallAudioOutput audioOutput = this.$audioOutput;
        Function0 onRoute = this.$onRoute;
        long route = this.$route;
        // Copying some fields to locals above changes nothing; every value still goes out in
        // constructor order, with the composer and both masks last.
        CallPageKt.AudioOutputOption(this.$enabled, this.$onClick, this.$onLongClick, this.$onAction, this.$content, this.$selected1, this.$selected, this.$selected0, this.$routeEnabled, audioOutput, this.$outputEnabled, this.$active, onRoute, route, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
