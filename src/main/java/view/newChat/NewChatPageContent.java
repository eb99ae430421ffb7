/*
 * Holds every argument of one NewChatComposables.ContactsListSection call so that the section can
 * be drawn again later with the same values. The constructor only stores them. The two-argument
 * invoke casts its Composer and Integer arguments, calls the typed invoke and returns C5.G_2.a.
 * The typed invoke then replays the call with the stored values and refreshed flag words.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.files.IncomingShare;

import java.util.Set;

public final class NewChatPageContent implements U5.p_2 {
    public final U5.a_2 onCancel;
    public final U5.a_2 onConfirm;
    public final U5.l onDismiss;
    public final U5.l onSearch;
    public final U5.l onSelect;
    public final Modifier modifier;
    public final g6.b_2 state;
    public final g6.b_2 viewState;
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

    public NewChatPageContent(g6.b_2 state, g6.b_2 viewState, Set selectedIds, String query, boolean isLoading, boolean showDialog, boolean isEnabled, IncomingShare contactsSource, U5.l onSelect, U5.l onDismiss, U5.a_2 onConfirm, U5.a_2 onCancel, U5.l onSearch, Modifier modifier, int changedFlags, int defaultFlags) {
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
        return C5.G_2.a;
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
