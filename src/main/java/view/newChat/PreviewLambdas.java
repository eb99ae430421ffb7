/*
 * Supplies two stateless composable bodies, chosen by variant, that ComposableSingletons wraps.
 * Variant 0 builds a NewChatState from two fixed sample contact lists and draws NewChatScreen with
 * it, and any other variant draws nothing. Both follow the same shape: they skip when the runtime
 * reports nothing changed, and otherwise wrap the body in optional trace events.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.navigation.transitions.NavGraphLambdas2;
import app.imageloader.CommonUtils;

import dataModel.Contact;

public final class PreviewLambdas implements kotlin.jvm.functions.Function2 {
    /**
     * Each variant has one shared instance, so every use of a preview reuses the same object.
     */
    public static final PreviewLambdas contactsPreview = new PreviewLambdas(0);
    public static final PreviewLambdas emptyPreview = new PreviewLambdas(1);
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public PreviewLambdas(int variant) {
        this.variant = variant;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                // When the low two bits of changed equal 2 and the composer is skipping, the body
                // is skipped through skipToGroupEnd. Any other value, for example 0 or 1, runs it.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1453003125, changed, -1, "view.newChat.ComposableSingletons$NewChatPageKt.lambda$1453003125.<anonymous> (NewChatPage.kt:969)");
                    }
                    NewChatState newChatState = new NewChatState(false, CommonUtils.listOf(new Contact[]{new Contact("1", null, "John Doe", "+1234567890", null, "234523535", null, false, false, null, null, null, 4050, null), new Contact("2", null, "Jane Smith", "+0987654321", null, "986785678", null, false, false, null, null, null, 4050, null)}), CommonUtils.listOf(new Contact[]{new Contact("1", null, "John Doe", "+1234567890", null, "234523123423535", null, false, false, null, null, null, 4050, null), new Contact("2", null, "Jane Smith", "+0987654321", null, "5685674567", null, false, false, null, null, null, 4050, null)}), null, null, false, null, null, 2147483442);
                    // The replace group with a fixed key keeps the remembered callback in a stable
                    // slot. The first composition finds Composer.Companion.getEmpty(), creates
                    // NavGraphLambdas2(16) and stores it, and later recompositions reuse that same
                    // object instead of allocating a new callback.
                    composer.startReplaceGroup(1849434622);
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new NavGraphLambdas2(16);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    kotlin.jvm.functions.Function1 valueCallback = (kotlin.jvm.functions.Function1) objRememberedValue;
                    composer.endReplaceGroup();
                    NewChatComposables.NewChatScreen(newChatState, valueCallback, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return;
                }
                composer.skipToGroupEnd();
                return;
            default:
                // Apart from the skip check and the trace markers, this branch emits no content at
                // all.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(731378771, changed, -1, "view.newChat.ComposableSingletons$NewChatPageKt.lambda$731378771.<anonymous> (NewChatPage.kt:817)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return;
                }
                composer.skipToGroupEnd();
                return;
        }
    }
}
