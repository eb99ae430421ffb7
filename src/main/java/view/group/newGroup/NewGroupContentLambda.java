/*
 * Restart callback that replays a composable call with captured arguments. Kind 0 re-invokes
 * NewGroupPageKt.MembersCard and kind 1 re-invokes ShareMediaPageKt.ShareMediaContent. The two
 * constructors fill the shared fields in different roles, so payload, contacts and modifierOrLabel
 * must be cast to match kind. Both branches pass the saved changed flags with bit 0 set through
 * updateChangedFlags.
 */
package view.group.newGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.files.IncomingShare;

import view.shareMedia.ShareMediaPageKt;

import java.util.List;
import java.util.Set;

public final class NewGroupContentLambda implements Function2 {
    public final int kind;
    public final String query;
    public final Set highlightedContactIds;
    /**
     * Holds a kotlinx.collections.immutable.PersistentList for kind 0, which invoke casts back, and a plain List for kind 1.
     */
    public final List contacts;
    // Selected contact ids for kind 0, the incoming share for kind 1
    public final Object payload;
    public final boolean enabled;
    public final Function1 onQueryChange;
    public final Function1 onToggleMember;
    public final Function0 onBackIconClick;
    // Modifier for kind 0, a text for kind 1
    public final Object modifierOrLabel;
    public final int changed;

    /**
     * Kind 0 constructor for MembersCard; filteredContacts is stored in the List field and invoke
     * relies on it still being a kotlinx.collections.immutable.PersistentList.
     */
    public NewGroupContentLambda(String str, Set highlightedContactIds, kotlinx.collections.immutable.PersistentList filteredContacts, Set selectedContactIds, boolean z, Function1 onQueryChange, Function1 onToggleMember, Function0 onBackIconClick, Modifier modifier, int i) {
        this.kind = 0;
        this.query = str;
        this.highlightedContactIds = highlightedContactIds;
        this.contacts = filteredContacts;
        this.payload = selectedContactIds;
        this.enabled = z;
        this.onQueryChange = onQueryChange;
        this.onToggleMember = onToggleMember;
        this.onBackIconClick = onBackIconClick;
        this.modifierOrLabel = modifier;
        this.changed = i;
    }

    /**
     * Kind 1 constructor for ShareMediaContent. Its parameters are stored so that invoke passes
     * them to ShareMediaContent in the order they were given, whatever the field names suggest.
     */
    public NewGroupContentLambda(IncomingShare incomingShare, String str, List list, Set set, String str2, boolean z, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.kind = 1;
        this.payload = incomingShare;
        this.query = str;
        this.contacts = list;
        this.highlightedContactIds = set;
        this.modifierOrLabel = str2;
        this.enabled = z;
        this.onQueryChange = function1;
        this.onToggleMember = function12;
        this.onBackIconClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 forces the restarted call to recompose rather than skip; the
                // incoming obj2 is only cast, and the flags come from the saved changed value.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Set set = this.highlightedContactIds;
                Function0 function0 = this.onBackIconClick;
                NewGroupPageKt.MembersCard(this.query, set, (kotlinx.collections.immutable.PersistentList) this.contacts, (Set) this.payload, this.enabled, this.onQueryChange, this.onToggleMember, function0, (Modifier) this.modifierOrLabel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ShareMediaPageKt.ShareMediaContent((IncomingShare) this.payload, this.query, this.contacts, this.highlightedContactIds, (String) this.modifierOrLabel, this.enabled, this.onQueryChange, this.onToggleMember, this.onBackIconClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
