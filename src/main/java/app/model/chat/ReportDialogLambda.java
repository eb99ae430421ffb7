/*
 * Supplies four composable bodies behind one Function2 that Compose calls with a Composer and a
 * changed-flag number. Kinds 0 to 2 each draw a ConfirmActionDialog whose visibility comes from a
 * captured boolean MutableState and whose text is the also-block-user string resource; they differ
 * only in the remembered callback and the trace key. Any other kind wraps
 * IncomingCallContentLambda for the captured IncomingCallActivity in IncomingCallChrome. Every
 * branch returns Unit.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.core.AppUtils;
import app.media4.MediaUtils;
import app.startup.IncomingCallContentLambda;
import app.util.compat.CompatHelpers;
import com.sky.app.IncomingCallActivity;
import view.component.ConfirmActionDialogKt;
import view.storageManagement.StateSetter;

public final class ReportDialogLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke runs.
    public final int kind;
    /**
     * Its type depends on kind: a MutableState holding a Boolean for kinds 0 to 2 and an
     * IncomingCallActivity otherwise; a mismatch throws ClassCastException at the cast inside
     * invoke.
     */
    public final Object captured;

    public ReportDialogLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object obj, Object changedInt) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) changedInt).intValue();
                // The body is skipped only when the two low flag bits equal 2 and the composer
                // allows skipping: flags 2 with skipping on reach skipToGroupEnd, while flags 1 or
                // 3 always run the body.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    // Tracing is reported only while a trace is in progress; the label names the
                    // source composable.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-405766705, $changed, -1, "view.userprofile.ReportUserConfirmationDialog.<anonymous> (UserProfilePage.kt:679)");
                    }
                    // Reading the state here subscribes this scope, so a later change to it
                    // recomposes the dialog.
                    boolean showDialog = ((Boolean) ((MutableState) this.captured).getValue()).booleanValue();
                    String composeStringResource0 = CompatHelpers.getComposeStringResource(resources.ResKt.getAlso_block_user(resources.Res.string.INSTANCE), $composer, 0);
                    // The replace group scopes the remembered slot; startReplaceGroup and
                    // endReplaceGroup must stay paired or the slot table goes out of step.
                    $composer.startReplaceGroup(1849434622);
                    Object rememberedValue0 = $composer.rememberedValue();
                    // The callback is built once, while the slot is still empty, and reused on
                    // later recompositions, so ConfirmActionDialog sees the same object each time.
                    if (rememberedValue0 == Composer.Companion.getEmpty()) {
                        // Unlike kinds 1 and 2, this callback is created without the captured
                        // state.
                        rememberedValue0 = new io.ktor.serialization.kotlinx.json.a_2(14);
                        $composer.updateRememberedValue(rememberedValue0);
                    }
                    $composer.endReplaceGroup();
                    ConfirmActionDialogKt.ConfirmActionDialog(showDialog, composeStringResource0, (kotlin.jvm.functions.Function1) rememberedValue0, null, $composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reached when nothing changed; the earlier output of this group is kept.
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                int $changed$iv = ((Number) changedInt).intValue();
                if (($changed$iv & 3) != 2 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1023468557, $changed$iv, -1, "view.callDetail.ReportUserConfirmationDialog.<anonymous> (CallDetailPage.kt:801)");
                    }
                    // The same state object is read for visibility and handed to StateSetter, so
                    // the dialog and its remembered callback share one state.
                    MutableState mutableState = (MutableState) this.captured;
                    boolean showDialog2 = ((Boolean) mutableState.getValue()).booleanValue();
                    String composeStringResource = CompatHelpers.getComposeStringResource(resources.ResKt.getAlso_block_user(resources.Res.string.INSTANCE), $composer2, 0);
                    $composer2.startReplaceGroup(5004770);
                    Object rememberedValue = $composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateSetter(mutableState, 9);
                        $composer2.updateRememberedValue(rememberedValue);
                    }
                    $composer2.endReplaceGroup();
                    ConfirmActionDialogKt.ConfirmActionDialog(showDialog2, composeStringResource, (kotlin.jvm.functions.Function1) rememberedValue, null, $composer2, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) obj;
                int $changed$iv2 = ((Number) changedInt).intValue();
                if (($changed$iv2 & 3) != 2 || !$composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-412450294, $changed$iv2, -1, "view.direct.ReportUserConfirmationDialog.<anonymous> (ChatPage.kt:1640)");
                    }
                    // Same as kind 1 apart from the trace key and label and the StateSetter
                    // argument, which is 25 instead of 9.
                    MutableState mutableState2 = (MutableState) this.captured;
                    boolean showDialog3 = ((Boolean) mutableState2.getValue()).booleanValue();
                    String composeStringResource2 = CompatHelpers.getComposeStringResource(resources.ResKt.getAlso_block_user(resources.Res.string.INSTANCE), $composer3, 0);
                    $composer3.startReplaceGroup(5004770);
                    Object rememberedValue2 = $composer3.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateSetter(mutableState2, 25);
                        $composer3.updateRememberedValue(rememberedValue2);
                    }
                    $composer3.endReplaceGroup();
                    ConfirmActionDialogKt.ConfirmActionDialog(showDialog3, composeStringResource2, (kotlin.jvm.functions.Function1) rememberedValue2, null, $composer3, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Reached for kind 3 and any other value outside 0 to 2.
            default:
                Composer $composer$iv = (Composer) obj;
                int $changed$iv3 = ((Number) changedInt).intValue();
                if (($changed$iv3 & 3) != 2 || !$composer$iv.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1028009989, $changed$iv3, -1, "com.sky.app.IncomingCallActivity.onCreate.<anonymous> (IncomingCallActivity.kt:63)");
                    }
                    // rememberComposableLambda keeps one lambda instance across recompositions, so
                    // IncomingCallChrome receives stable content for the captured activity.
                    AppUtils.IncomingCallChrome(ComposableLambdaKt.rememberComposableLambda(-1264249215, true, new IncomingCallContentLambda((IncomingCallActivity) this.captured), $composer$iv, 54), $composer$iv, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer$iv.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
