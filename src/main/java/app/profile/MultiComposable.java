/*
 * Compose content lambda for five composables that share one set of fields. kind chooses the call
 * in invoke, and each branch casts value, callback and second to different types. The four
 * constructors differ in which arguments they store where. The typed ones fix kinds 1, 3 and 4,
 * and the generic one takes its kind from the caller. Every branch passes changedFlags with bit 0
 * set through updateChangedFlags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import albums.MediaEntry;
import chat.MessageActionsKt;
import components.TextInputsKt;
import gallery.MediaPickerKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.SettingsTogglesKt;

public final class MultiComposable implements Function2 {

    public final int kind;
    public final boolean flagA;
    public final Object callback;
    public final boolean flagB;
    public final Object second;
    public final Object value;
    public final int changedFlags;

    /**
     * The caller picks kind here. This fits kinds 0 and 2, where callback and second are both
     * functions. For kind 0, value must be a String, and for kind 2 a Modifier.Companion.
     */
    public MultiComposable(Object value, boolean flagA, boolean flagB, Function contentLambda, Function contentLambda2, int i, int kind) {
        this.kind = kind;
        this.value = value;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = contentLambda;
        this.second = contentLambda2;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 3. The Integer is stored in second, the field that the MediaEntryItem branch
     * casts back to Integer.
     */
    public MultiComposable(MediaEntry mediaEntry, Integer integer, boolean flagA, boolean flagB, Function0 contentLambda, int i) {
        this.kind = 3;
        this.value = mediaEntry;
        this.second = integer;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = contentLambda;
        this.changedFlags = i;
    }
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer;
        // Fields filled for one kind fail the casts of another, so kind must match the constructor
        // used. Any value other than 0 to 3 falls through to MessageActions.
        switch (kind) {
            case 0: {
                composer = (Composer) o;
                ((Integer) o2).intValue();
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // For ProfileActionItem, value is the String and callback and second are both
                // Function0.
                ProfilePageKt.ProfileActionItem((String) value,flagA, flagB, (Function0) callback, (Function0) second, composer,updatedChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // Here callback holds a String label and second is the change callback.
                TextInputsKt.LabeledTextInput((String) value,(String) callback, (Function1) second,flagA, flagB, composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (Composer)o;
                ((Integer)o2).intValue();
                // value is cast to Modifier.Companion, so only the bare Modifier object fits here,
                // not a chained modifier.
                SettingsTogglesKt.ToggleRows((Modifier.Companion)value,flagA,flagB,(Function1)callback,(Function1)second,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                composer = (Composer)o;
                ((Integer)o2).intValue();
                MediaPickerKt.MediaEntryItem((MediaEntry) value ,(Integer) second, flagA,flagB, (Function0) callback,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)o;
                ((Integer)o2).intValue();
                // In this branch value is the Function1 and callback is the Message, the reverse
                // of the kind 0 layout.
                MessageActionsKt.MessageActions(flagA,(Function1) value, (Message) callback, flagB,(Function1) second, composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 1, with both strings in value and callback and the Function1 in second.
     */
    public MultiComposable(String value, String callback, Function1 second, boolean flagA, boolean flagB, int i) {
        this.kind = 1;
        this.value = value;
        this.callback = callback;
        this.second = second;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 4, putting the Message in callback and the first Function1 in value, where the
     * default branch reads them.
     */
    public MultiComposable(boolean flagA, Function1 value, Message message, boolean flagB, Function1 second, int i) {
        this.kind = 4;
        this.flagA = flagA;
        this.value = value;
        this.callback = message;
        this.flagB = flagB;
        this.second = second;
        this.changedFlags = i;
    }
}
