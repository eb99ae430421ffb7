/*
 * Draws a top app bar for one of five screens as a Compose lambda, chosen by kind. Each call takes
 * a Composer and change bits and may skip drawing. It wraps the work in optional trace events and
 * otherwise loads a localized title and a remembered back action built from onAction. The action
 * object is rebuilt only when onAction changes, so the bar gets the same instance across
 * recompositions. The cases differ only in the title source and in the action's wrapper class and
 * int.
 */
package app.qrcode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.ActionAdapter;
import app.profile.SelectAction;
import app.profile.resources.RepositoryProviderKt;
import app.threading.ResultKt;
import app.util.compat.CompatHelpers;
import org.jetbrains.compose.resources.StringResource;
import chat2.ActionDispatcher;
import view.component.CustomTopAppBarKt;

public final class ScreenContent implements Function2 {

    public final int kind; // 0=QRCode, 1=ChatSearch, 2=Forward, 3=NewGroupInfo, otherwise GroupSettings
    /**
     * Callback handed to each case's action wrapper. If composer.changed reports that it changed,
     * a new wrapper is built.
     */
    public final Function1 onAction;

    public ScreenContent(Function1 onAction, int kind) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int bits = ((Number) p2).intValue();

        String title;
        Function1 onAction = this.onAction;

        switch (this.kind) {
            case 0:
                // When the low two bits are exactly 2 and the composer allows skipping, the whole
                // body is skipped and the earlier output stays. For example, bits 6 gives 6 & 3 =
                // 2 and can skip, while bits 0 or 1 forces a redraw.
                if ((bits & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end use the same guard, so a trace opened here is closed
                    // after the bar is drawn.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1522635446,
                            bits, -1,
                            "view.qrcode.QRCodeScreen.<anonymous> (QRCodePage.kt:60)"
                        );
                    }
                    title = CompatHelpers.getComposeStringResource(
                        (StringResource) RepositoryProviderKt.qrCodeTitle.getValue(),
                        composer, 0
                    );
                    // The replace group brackets the remember slot. startReplaceGroup and
                    // endReplaceGroup must stay paired, or the composer's group structure breaks.
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(onAction);
                    Object cachedValue = composer.rememberedValue();
                    // On first composition rememberedValue returns the empty marker, so a new
                    // action is created and stored. Later passes reuse it unless onAction changed.
                    if (changed || cachedValue == Composer.Companion.getEmpty()) {
                        cachedValue = new SelectAction(onAction, 9);
                        composer.updateRememberedValue(cachedValue);
                    }
                    // The remembered object is cast to Function0, so every wrapper class used in
                    // these cases must implement it.
                    Function0 backAction = (Function0) cachedValue;
                    composer.endReplaceGroup();
                    // Only the title and back action are set here. The other parameters get null,
                    // false or the two trailing ints.
                    CustomTopAppBarKt.CustomTopAppBar(title, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            case 1:
                if ((bits & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            808634078,
                            bits, -1,
                            "view.search.ChatSearchScreen.<anonymous> (ChatSearchPage.kt:67)"
                        );
                    }
                    // Same flow as the QR code case, except the title comes from
                    // ResultKt.chatSearchTitle() and the action is a SelectAction built with 10.
                    title = CompatHelpers.getComposeStringResource(ResultKt.chatSearchTitle(), composer, 0);
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(onAction);
                    Object cachedValue = composer.rememberedValue();
                    if (changed || cachedValue == Composer.Companion.getEmpty()) {
                        cachedValue = new SelectAction(onAction, 10);
                        composer.updateRememberedValue(cachedValue);
                    }
                    Function0 backAction = (Function0) cachedValue;
                    composer.endReplaceGroup();
                    CustomTopAppBarKt.CustomTopAppBar(title, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            case 2:
                if ((bits & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1353461730,
                            bits, -1,
                            "view.forwardMessage.ForwardMessageScreen.<anonymous> (ForwardMessagePage.kt:91)"
                        );
                    }
                    // Here the action is an ActionDispatcher built with 8 rather than a
                    // SelectAction. The rest matches the earlier cases.
                    title = CompatHelpers.getComposeStringResource(ResultKt.forwardMessageTitle(), composer, 0);
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(onAction);
                    Object cachedValue = composer.rememberedValue();
                    if (changed || cachedValue == Composer.Companion.getEmpty()) {
                        cachedValue = new ActionDispatcher(onAction, 8);
                        composer.updateRememberedValue(cachedValue);
                    }
                    Function0 backAction = (Function0) cachedValue;
                    composer.endReplaceGroup();
                    CustomTopAppBarKt.CustomTopAppBar(title, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            case 3:
                if ((bits & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1686690444,
                            bits, -1,
                            "view.group.newGroup.newGroupInfo.NewGroupInfoScreen.<anonymous> (NewGroupInfoPage.kt:216)"
                        );
                    }
                    // The new group info bar uses an ActionAdapter built with 15 for its back
                    // action.
                    title = CompatHelpers.getComposeStringResource(ResultKt.newGroupInfoTitle(), composer, 0);
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(onAction);
                    Object cachedValue = composer.rememberedValue();
                    if (changed || cachedValue == Composer.Companion.getEmpty()) {
                        cachedValue = new ActionAdapter(onAction, 15);
                        composer.updateRememberedValue(cachedValue);
                    }
                    Function0 backAction = (Function0) cachedValue;
                    composer.endReplaceGroup();
                    CustomTopAppBarKt.CustomTopAppBar(title, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            // Any kind other than 0 to 3 lands here, so an unexpected value draws the group
            // settings bar rather than failing.
            default: // GroupSettings
                if ((bits & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            986194685,
                            bits, -1,
                            "view.group.setting.GroupSettingsScreen.<anonymous> (GroupSettingsPage.kt:138)"
                        );
                    }
                    title = CompatHelpers.getComposeStringResource(ResultKt.groupSettingsTitle(), composer, 0);
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(onAction);
                    Object cachedValue = composer.rememberedValue();
                    if (changed || cachedValue == Composer.Companion.getEmpty()) {
                        // Uses the same wrapper class as kind 3 but with 18 instead of 15.
                        cachedValue = new ActionAdapter(onAction, 18);
                        composer.updateRememberedValue(cachedValue);
                    }
                    Function0 backAction = (Function0) cachedValue;
                    composer.endReplaceGroup();
                    CustomTopAppBarKt.CustomTopAppBar(title, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
