/*
 * Six shared function objects, told apart by classId, each running one piece of composable UI for
 * the call detail screen. Ids 0 to 3 load the avatar placeholder image and return it as a Painter,
 * so a caller that needs an image gets a value back. Id 4 and every other id draw a Text and
 * return Unit. Every branch takes the Composer and the change flags from its two arguments and
 * wraps its work in trace events while tracing is active.
 */
package view.callDetail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.util.compat.CompatHelperKt;
import calls.resources.FeatureResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallDetailComposables implements Function2 {
    public static final CallDetailComposables COLLAPSED_TITLE_FIRST_ICON = new CallDetailComposables(0);
    public static final CallDetailComposables COLLAPSED_TITLE_SECOND_ICON = new CallDetailComposables(1);
    public static final CallDetailComposables PROFILE_HEADER_FIRST_ICON = new CallDetailComposables(2);
    public static final CallDetailComposables PROFILE_HEADER_SECOND_ICON = new CallDetailComposables(3);
    public static final CallDetailComposables CALL_SPEAKER_LABEL = new CallDetailComposables(4);
    public static final CallDetailComposables SELECT_CONTACT_LABEL = new CallDetailComposables(5);
    /**
     * Set at construction. Ids 0 to 4 each pick their own branch, and any other value, 5 included,
     * takes the default select-contact text branch.
     */
    public final int classId;

    public CallDetailComposables(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Change flags from the caller. The painter branches pass them only to tracing, while the
        // text branches also use them to decide whether to skip.
        int intValue = ((Number) obj2).intValue();
        switch (this.classId) {
            case 0: {
                // Each painter branch opens a replace group under its own key and must close it
                // with endReplaceGroup before returning, or the composer's group nesting goes out
                // of balance. No return sits between the two calls.
                composer.startReplaceGroup(-1780792178);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1780792178, intValue, -1, "view.callDetail.CollapsedCallDetailTitle.<anonymous>.<anonymous> (CallDetailPage.kt:353)");
                }
                // Ids 0 to 3 all resolve the same avatar placeholder drawable, so their painters
                // are alike and the branches differ only in group key and trace label.
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(resources.ResKt.getAvatar_placeholder(resources.Res.drawable.INSTANCE), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            }
            case 1: {
                composer.startReplaceGroup(411721615);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(411721615, intValue, -1, "view.callDetail.CollapsedCallDetailTitle.<anonymous>.<anonymous> (CallDetailPage.kt:354)");
                }
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(resources.ResKt.getAvatar_placeholder(resources.Res.drawable.INSTANCE), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            }
            case 2: {
                composer.startReplaceGroup(-958785145);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-958785145, intValue, -1, "view.callDetail.ProfileHeader.<anonymous>.<anonymous>.<anonymous> (CallDetailPage.kt:412)");
                }
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(resources.ResKt.getAvatar_placeholder(resources.Res.drawable.INSTANCE), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            }
            case 3: {
                composer.startReplaceGroup(-1392748826);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1392748826, intValue, -1, "view.callDetail.ProfileHeader.<anonymous>.<anonymous>.<anonymous> (CallDetailPage.kt:413)");
                }
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(resources.ResKt.getAvatar_placeholder(resources.Res.drawable.INSTANCE), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            }
            case 4:
                // By Compose's change-flag convention, low bits equal to 2 mean no argument
                // changed. If the composer also allows skipping, the branch jumps to its group end
                // and draws nothing. A value of 0, or any other pattern, makes the Text be
                // emitted. Unit is returned in both cases.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-231800835, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$-231800835.<anonymous> (CallDetailPage.kt:728)");
                    }
                    // The label is resolved through the current Composer from the resource held in
                    // FeatureResources.callSpeakerLabel; only the text and the Composer are
                    // supplied, and the other Text parameters are left at null or zero.
                    TextKt.Text__4IGK_g(CompatHelperKt.getComposeStringResource((org.jetbrains.compose.resources.StringResource) FeatureResources.callSpeakerLabel.getValue(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1318860180, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$1318860180.<anonymous> (CallDetailPage.kt:713)");
                    }
                    // Same skip-or-draw logic as id 4, but the text comes from
                    // FeatureResources.selectContactForCall.
                    TextKt.Text__4IGK_g(CompatHelperKt.getComposeStringResource((org.jetbrains.compose.resources.StringResource) FeatureResources.selectContactForCall.getValue(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
