/*
 * Restart callback for a search-field composable. Kind 0 redraws NewGroupPageKt.MembersSearchField
 * and any other kind redraws EditChatListMembersPageKt.ChatListSearchField, both with the same
 * captured query, change callback, placeholder and modifier. The flags passed on are the saved
 * changed value with bit 0 set, normalised by updateChangedFlags.
 */
package view.group.newGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.chatlists.EditChatListMembersPageKt;

public final class ComposableStateLambda implements Function2 {
    public final Modifier modifier;
    public final String placeholder;
    public final String query;
    public final Function1 onQueryChange;
    public final int changed;
    public final int kind;

    /**
     * Argument order differs from field order: the second String is the placeholder, the first int
     * is the saved changed flags, and the last int selects kind.
     */
    public ComposableStateLambda(String str, Function1 valueCallback, String str2, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.query = str;
        this.onQueryChange = valueCallback;// value callback
        this.placeholder = str2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                ((Integer) obj2).getClass();
                // obj2 is cast but its value is not used; bit 0 makes the restarted field
                // recompose instead of skipping.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 valueCallback = onQueryChange;
                String str = placeholder;
                Modifier modifier = this.modifier;
                NewGroupPageKt.MembersSearchField(query, valueCallback, str, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 valueCallback2 = onQueryChange;
                String str2 = placeholder;
                Modifier modifier2 = this.modifier;
                EditChatListMembersPageKt.ChatListSearchField(query, valueCallback2, str2, modifier2, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
