/*
 * Reacts to content changes on the watched data. While a sync is running it only flags the change;
 * otherwise it marks the phone book changed and runs the supplied action. ContactSyncState's flags
 * are static and shared with the sync code.
 */
package app.account;

import app.sync.ContactSyncState;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.jvm.functions.Function0;

import useCase.ContactSyncSignals;

public final class ContactsObserver extends ContentObserver {
    public final Function0<?> onPhoneBookChanged;

    public ContactsObserver(Handler handler, Function0<?> actionInvoker) {
        super(handler);
        this.onPhoneBookChanged = actionInvoker;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // While a sync is running, changes are only flagged for later.
        if (ContactSyncState.isSyncing) {
            if (ContactSyncState.isSyncing) {
                ContactSyncState.changedDuringSync = true;
            }
            return;
        }
        // The signal is set before the action runs, so the action already sees it marked.
        ContactSyncSignals.INSTANCE.markPhoneBookChanged();
        this.onPhoneBookChanged.invoke();
    }
}
