/*
 * Implements four Compose lambda bodies in one class and picks one by kind. Kind 0 draws nothing.
 * Kind 1 renders NewGroupScreen with a sample state of two contacts, one of them selected. Kinds 2
 * and 3 each load a drawable as a Painter inside a replace group. Every body takes the Composer
 * and the changed-flags int and wraps its work in optional trace events. Kinds 0 and 1 return
 * Unit; kinds 2 and 3 return the painter.
 */
package ui.newgroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.text.PainterResources;
import app.lazy.LazyFactory;

import dataModel.Contact;

import java.util.List;

public final class NewGroupComposables implements Function2 {
    public static final NewGroupComposables emptyLambda = new NewGroupComposables(0);
    public static final NewGroupComposables contactListLambda = new NewGroupComposables(1);
    public static final NewGroupComposables selectedMemberPainter = new NewGroupComposables(2);
    public static final NewGroupComposables selectedMemberFallbackPainter = new NewGroupComposables(3);
    /**
     * Selects the body in invoke; any value other than 0, 1 or 2 runs the last painter branch.
     */
    public final int kind;

    public NewGroupComposables(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // changed carries Compose's change bits; only the low two bits are tested here.
        int changed = ((Number)changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Low bits equal to 2 while the composer is skipping let Compose skip this group
                // and keep what it emitted before, instead of running the body again.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls come in pairs: traceEventEnd runs under the same
                    // isTraceInProgress check as traceEventStart.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1118200999, changed, -1, "view.group.newGroup.ComposableSingletons$NewGroupPageKt.lambda$-1118200999.<anonymous> (NewGroupPage.kt:309)");
                    }

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            case 1:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-503904997, changed, -1, "view.group.newGroup.ComposableSingletons$NewGroupPageKt.lambda$-503904997.<anonymous> (NewGroupPage.kt:374)");
                    }

                    // The sample lists hold separate Contact objects with equal data, and the
                    // selection holds a third copy of contact "1".
                    List allContacts = kotlin.collections.CollectionsKt.listOf(new Contact[]{new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, 2002, null), new Contact("2", null, "Jane Smith", "+0987654321", null, "chat456", null, false, false, null, null, 2002, null)});
                    List shownContacts = kotlin.collections.CollectionsKt.listOf(new Contact[]{new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, 2002, null), new Contact("2", null, "Jane Smith", "+0987654321", null, "chat456", null, false, false, null, null, 2002, null)});
                    List selectedContacts = kotlin.collections.CollectionsKt.listOf(new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, 2002, null));
                    NewGroupState state = new NewGroupState(allContacts, shownContacts, selectedContacts, 194);
                    // The event handler is built once and cached through rememberedValue and
                    // updateRememberedValue inside a replace group, so each recomposition passes
                    // the same Function1 instance to NewGroupScreen.
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    // The Empty sentinel marks a slot not yet filled, so the handler is created
                    // only on the first composition.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new okio.internal.a_2(2);
                        composer.updateRememberedValue(remembered);
                    }

                    Function1 onEvent = (Function1)remembered;
                    composer.endReplaceGroup();
                    NewGroupPageKt.NewGroupScreen(state, onEvent, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            case 2:
                // The replace group's start and end must match on every path, so endReplaceGroup
                // runs after tracing and before the painter is returned.
                composer.startReplaceGroup(1272252323);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1272252323, changed, -1, "view.group.newGroup.SelectedMemberItem.<anonymous>.<anonymous> (NewGroupPage.kt:243)");
                }

                // painterResource is composable and needs the composer passed in;
                // LazyFactory.getDrawable() supplies the resource to load.
                Painter painter = PainterResources.painterResource(LazyFactory.getDrawable(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                composer.endReplaceGroup();
                return painter;
            default:
                // Same steps as kind 2; the two branches differ only in their group key and trace
                // label.
                composer.startReplaceGroup(1521530724);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1521530724, changed, -1, "view.group.newGroup.SelectedMemberItem.<anonymous>.<anonymous> (NewGroupPage.kt:244)");
                }

                Painter fallbackPainter = PainterResources.painterResource(LazyFactory.getDrawable(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                composer.endReplaceGroup();
                return fallbackPainter;
        }
    }
}
