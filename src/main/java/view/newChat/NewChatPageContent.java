/*
 * Holds every argument of one NewChatComposables.ContactsListSection call so that the section can
 * be drawn again later with the same values. The constructor only stores them. The two-argument
 * invoke casts its Composer and Integer arguments, calls the typed invoke and returns kotlin.Unit.INSTANCE.
 * The typed invoke then replays the call with the stored values and refreshed flag words.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.files.IncomingShare;

import java.util.Set;

public final class NewChatPageContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Modifier modifier;
    public final kotlinx.collections.immutable.PersistentList state;
    public final kotlinx.collections.immutable.PersistentList viewState;
    public final Set selectedIds;
    public final String query;
    public final boolean isLoading;
    public final boolean showDialog;
    public final boolean isEnabled;
    public final IncomingShare contactsSource;
    /**
     * The two flag words come from the original call. The typed invoke passes them through
     * RecomposeScopeImplKt.updateChangedFlags instead of using them as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public NewChatPageContent(kotlinx.collections.immutable.PersistentList state, kotlinx.collections.immutable.PersistentList viewState, Set selectedIds, String query, boolean isLoading, boolean showDialog, boolean isEnabled, IncomingShare contactsSource, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function1 onSearch, Modifier modifier, int changedFlags, int defaultFlags) {
        this.state = state;
        this.viewState = viewState;
        this.selectedIds = selectedIds;
        this.query = query;
        this.isLoading = isLoading;
        this.showDialog = showDialog;
        this.isEnabled = isEnabled;
        this.contactsSource = contactsSource;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSearch = onSearch;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Sets the lowest bit of the changed flags before updating them, and the Compose runtime
        // reads that bit as a request to force this call rather than skip it. The changed argument
        // of this method is never read.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        NewChatComposables.ContactsListSection(this.state, this.viewState, this.selectedIds, this.query, this.isLoading, this.showDialog, this.isEnabled, this.contactsSource, this.onSelect, this.onDismiss, this.onConfirm, this.onCancel, this.onSearch, this.modifier, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
    }
}
