/*
 * One Function2 class serves three composable bodies, picked by variant: two draw the speaker
 * toggle for a call screen, and the third draws a bottom navigation label under a given layout
 * direction. Each branch first checks the change mask and the composer to decide whether the whole
 * group can be skipped. The real work is wrapped in trace start and end events that fire only
 * while a trace is in progress. The loosely typed fields first and second are cast separately in
 * each branch, so their types must match the variant chosen at construction.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.navigation.BottomNavItem;
import app.navigation.LabelTextLambda;
import dataModel.CallAudioOutput;
import dataModel.CallAudioRoute;

public final class CallControlsLambda implements Function2 {
    /**
     * 0 and 1 select the speaker button branches; every other value falls through to the
     * navigation label branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final long color;

    /**
     * Variant 0 or 1 needs a CallAudioOutput and an Function0; any other value needs a LayoutDirection
     * and a BottomNavItem.
     */
    public CallControlsLambda(Object obj, Object obj2, long j, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits equal 2 when no argument changed. Only then, and only if the
                // composer allows skipping, is the previous output kept through skipToGroupEnd.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1491388169, intValue, -1, "view.call.CallActionControls.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:1301)");
                    }
                    // The speaker shows as on only when the current route is
                    // CallAudioRoute.SPEAKER. Default mask 12 (bits 2 and 3) lets
                    // SpeakerOutputButton use its own values for the third and fourth parameters,
                    // so the null modifier and 0 size here are not used.
                    CallPageKt.SpeakerOutputButton(((CallAudioOutput) this.first).getRoute() == CallAudioRoute.SPEAKER, (Function0) this.second, null, 0.0f, this.color, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1021503609, intValue2, -1, "view.call.VideoCallActionControls.<anonymous>.<anonymous> (CallPage.kt:1016)");
                    }
                    // Here size is given as videoActionButtonSize, so default mask 4 covers only
                    // the modifier, and change mask 3072 carries bits for that size argument.
                    CallPageKt.SpeakerOutputButton(((CallAudioOutput) this.first).getRoute() == CallAudioRoute.SPEAKER, (Function0) this.second, null, CallPageKt.videoActionButtonSize, this.color, composer2, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1141378177, intValue3, -1, "com.example.app.appContent.BottomNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomNav.kt:96)");
                    }
                    // The stored LayoutDirection is provided through LocalLayoutDirection around a
                    // remembered LabelTextLambda built from the BottomNavItem and the colour;
                    // ProvidedValue.$stable | 48 is the change mask handed to the provider.
                    CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides((LayoutDirection) this.first), ComposableLambdaKt.rememberComposableLambda(-1105893313, true, new LabelTextLambda((BottomNavItem) this.second, this.color, 0), composer3, 54), composer3, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

}
