/*
 * Produces a Painter for the captured DrawableResource from inside composition, taking the
 * Composer and a changed mask as its two arguments. kind selects one of five branches. Each branch
 * does the same steps in order: open a replace group with its own key, start a trace event if
 * tracing, resolve the painter with painterResource, end the trace, close the group and return the
 * painter. The branches differ only in group key and trace label, so each use site composes in a
 * separate group. The result is the Painter itself, not Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import app.ui.text.PainterResources;

public final class PainterProvider implements Function2 {
    /**
     * Values 0 through 3 have their own branches, and every other value uses the default branch
     * with its own key.
     */
    public final int kind;
    /**
     * The only input that reaches painterResource. The changed mask is used just for tracing.
     */
    public final DrawableResource resource;

    public PainterProvider(DrawableResource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Opened before any work and closed after the trace ends, so the group stays
                    // balanced. The painter is returned only after endReplaceGroup.
                    composer.startReplaceGroup(1154215014);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1154215014, changed, -1,
                                "view.ChatViewItem.<anonymous> (HomePage.kt:866)");
                    }
                    // Passes 0 as the changed flags instead of the caller's mask.
                    Painter painter = PainterResources.painterResource(resource, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Must pair with startReplaceGroup above. Returning before this call would
                    // leave the group open.
                    composer.endReplaceGroup();
                    return painter;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Same steps as case 0 under a different key, so this use site keeps a group
                    // separate from the others.
                    composer.startReplaceGroup(1856919463);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1856919463, changed, -1,
                                "view.component.UserAvatarSection.<anonymous> (ChatTopAppBar.kt:226)");
                    }
                    Painter painter = PainterResources.painterResource(resource, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    return painter;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Cases 1 and 2 share a trace location apart from their labels. Their distinct
                    // keys keep two painters from that site in separate groups.
                    composer.startReplaceGroup(-602204986);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-602204986, changed, -1,
                                "view.component.UserAvatarSection.<anonymous> (ChatTopAppBar.kt:227)");
                    }
                    Painter painter = PainterResources.painterResource(resource, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    return painter;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    composer.startReplaceGroup(1477015957);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1477015957, changed, -1,
                                "view.forwardMessage.forwardTargetSection.<anonymous>.<anonymous> (ForwardMessagePage.kt:272)");
                    }
                    Painter painter = PainterResources.painterResource(resource, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    return painter;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // The default branch also handles every kind above 3 with this one key.
                    composer.startReplaceGroup(214551903);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(214551903, changed, -1,
                                "view.newChat.ContactsListSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NewChatPage.kt:668)");
                    }
                    Painter painter = PainterResources.painterResource(resource, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    return painter;
                }
        }
    }
}
