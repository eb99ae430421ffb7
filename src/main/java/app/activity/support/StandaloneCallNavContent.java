/*
 * Supplies the composable content for a standalone call screen. It builds a CallScreenDestination
 * from the stored call id, peer id and peer name, and renders it through NavGraphHost with the
 * stored BackStackEntryResolver. The navigation callback is an ExportChatActionObject wrapping the
 * hang-up and close actions; it is remembered in the composition and rebuilt only when either
 * action changes. When the caller reports nothing changed and the composer is skipping, the whole
 * body is skipped.
 */
package app.activity.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.navigation.BackStackEntryResolver;
import app.navigation.host.NavGraphHost;

import navigation.destinations.CallsGraphDestinations;

public final class StandaloneCallNavContent implements Function2 {
    public final String $callId;
    public final Function0 $onClose;
    public final Function0 $onHangUp;
    public final String $peerId;
    public final String $peerName;
    public final BackStackEntryResolver $this_StandaloneCallNav;

    public StandaloneCallNavContent(BackStackEntryResolver backStackEntryResolver, String callId, String peerId, String peerName, Function0 onHangUp, Function0 onClose) {
        this.$this_StandaloneCallNav = backStackEntryResolver;
        this.$callId = callId;
        this.$peerId = peerId;
        this.$peerName = peerName;
        this.$onHangUp = onHangUp;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = ((Number) flagsObject).intValue();
        // When the low two bits equal 2, the caller marks the inputs as unchanged. For example,
        // flags 6 gives 6 & 3 = 2, so a skipping composer jumps straight to the group end.
        if ((flags & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(955393886, flags, -1, "com.sky.app.StandaloneCallNav.<anonymous> (CallActivity.kt:265)");
        }
        String callId = this.$callId;
        String peerId = this.$peerId;
        String peerName = this.$peerName;
        CallsGraphDestinations.CallScreenDestination callScreenDestination = new CallsGraphDestinations.CallScreenDestination(callId, peerId, peerName);
        BackStackEntryResolver backStackEntryResolver = this.$this_StandaloneCallNav;
        // The replace group holds the remembered callback in its own slot, so startReplaceGroup
        // and endReplaceGroup must stay paired around it.
        composer.startReplaceGroup(-1633490746);
        // The non-short-circuit or makes both changed calls run every time, so the composer
        // records both actions on each pass.
        boolean changed = composer.changed(this.$onHangUp) | composer.changed(this.$onClose);
        Function0 onHangUp = this.$onHangUp;
        Function0 onClose = this.$onClose;
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ExportChatActionObject(onHangUp, onClose, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onNavigate = (Function1) rememberedValue;
        composer.endReplaceGroup();
        NavGraphHost.render(backStackEntryResolver, callScreenDestination, null, null, null, null, null, null, null, onNavigate, composer, CallsGraphDestinations.CallScreenDestination.$stable << 3, 0, 2044);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
