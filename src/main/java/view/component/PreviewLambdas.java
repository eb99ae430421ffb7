/*
 * Two shared composable bodies in one class, chosen by variant. Variant 0 draws toolbarContent
 * with only a remembered select-all handler, and any other variant draws CustomTopAppBar with a
 * fixed title and a remembered Function0. Each body follows the usual skip rule and creates its
 * callback object only on the first pass, so later recompositions reuse it.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.strings.StringAndDrawableFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.chatlists.FolderListCallbacks;

public final class PreviewLambdas implements Function2 {
    /**
     * Shared instances: INSTANCE runs variant 0 and is wrapped by SingletonLambdas.toolbarLambda,
     * and TOP_APP_BAR_INSTANCE runs variant 1.
     */
    public static final PreviewLambdas INSTANCE = new PreviewLambdas(0);
    public static final PreviewLambdas TOP_APP_BAR_INSTANCE = new PreviewLambdas(1);
    public final int variant;

    public PreviewLambdas(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(951054270, changed, -1, "view.component.ComposableSingletons$AttachmentPickerDialogKt.lambda$951054270.<anonymous> (AttachmentPickerDialog.kt:1281)");
                    }
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    // Nothing is compared here. The FolderListCallbacks object is created only
                    // while the slot is empty and is kept from then on.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FolderListCallbacks(10);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The remembered handler is the only real argument; the other callbacks are
                    // null and the elevation is 0.0F.
                    ChatPageComposables.toolbarContent(null, (Function1) remembered, null, 0.0F, null, composer, 390, 58);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-111136915, changed, -1, "view.component.ComposableSingletons$CustomTopAppBarKt.lambda$-111136915.<anonymous> (CustomTopAppBar.kt:67)");
                    }
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    // Same empty-slot rule: the StringAndDrawableFactory object is built once and
                    // then reused as the bar's Function0.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new StringAndDrawableFactory(24);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The title is a fixed literal, so this body always shows the same heading.
                    CustomTopAppBarKt.CustomTopAppBar("مخاطبین", (Function0) remembered, null, false, false, null, composer, 54, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
