/*
 * Two Compose preview bodies, chosen by kind and exposed as shared instances. Kind 0 builds a
 * sample NewGroupState with two contacts and one selected contact, remembers a StateCopier
 * callback once per composition, and renders NewGroupScreen. Any other kind draws nothing and only
 * emits trace markers. Both use the usual restartable pattern: skip when the composer says nothing
 * changed, and wrap the work in trace events only while tracing is on.
 */
package view.group.newGroup;

import view.group.info.StateCopier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dataModel.Contact;

public final class NewGroupComposables implements Function2 {

    /**
     * This kind 1 instance draws no content despite its name.
     */
    public static final NewGroupComposables contactsPreview = new NewGroupComposables(1);
    /**
     * This kind 0 instance is the one that renders the full screen with sample data.
     */
    public static final NewGroupComposables emptyPreview = new NewGroupComposables(0);
    public final int kind;

    public NewGroupComposables(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits of changed equal 2, no input changed; if the composer is
                // also skipping, skipToGroupEnd reuses the previous output.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-503904997, changed, -1, "view.group.newGroup.ComposableSingletons$NewGroupPageKt.lambda$-503904997.<anonymous> (NewGroupPage.kt:565)");
                    }
                    // The sample contacts are separate instances built from identical arguments,
                    // so the selected list holds its own copy of the first contact, not the same
                    // object.
                    Contact contact = new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, null, 4050, null);
                    Contact contact2 = new Contact("2", null, "Jane Smith", "+0987654321", null, "chat456", null, false, false, null, null, null, 4050, null);
                    NewGroupState previewState = new NewGroupState(kotlin.collections.CollectionsKt.listOf(new Contact[]{contact, contact2}), kotlin.collections.CollectionsKt.listOf(new Contact[]{new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, null, 4050, null), new Contact("2", null, "Jane Smith", "+0987654321", null, "chat456", null, false, false, null, null, null, 4050, null)}), kotlin.collections.CollectionsKt.listOf(new Contact("1", null, "John Doe", "+1234567890", null, "chat123", null, false, false, null, null, null, 4050, null)), null, 930);
                    // The replace group gives the callback a fixed slot: on first composition the
                    // slot is empty and a StateCopier is created and stored, and later
                    // recompositions reuse it.
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new StateCopier(15);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 valueCallback = (Function1) remembered;
                    composer.endReplaceGroup();
                    NewGroupPageKt.NewGroupScreen(previewState, valueCallback, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // Same skip check as kind 0; when it runs, this body only emits trace markers.
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1507423178, changed2, -1, "view.group.newGroup.ComposableSingletons$NewGroupPageKt.lambda$1507423178.<anonymous> (NewGroupPage.kt:548)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
