/*
 * An account authenticator that turns down every account operation. Adding, confirming, editing,
 * fetching a token and updating credentials all return the same error bundle. hasFeatures always
 * answers false, and no token label is ever given. The service passed in is both the base class's
 * context and the source of the error message text, so nothing else needs to be set up before the
 * framework calls in.
 */
package app.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.sky.app.contacts.QuantumAuthenticatorService;

public final class SyncAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Kept so buildErrorBundle can resolve its message string each time a request fails.
     */
    public final QuantumAuthenticatorService service;

    public SyncAccountAuthenticator(QuantumAuthenticatorService service) {
        // The service doubles as the Context the base authenticator needs.
        super(service);
        this.service = service;
    }

    /**
     * A new Bundle is built on every call, so no caller can change a bundle that another caller
     * also holds.
     */
    public final Bundle buildErrorBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("errorCode", AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
        // Looked up from the service's resources at call time, not cached, so the text follows the
        // current configuration.
        bundle.putString("errorMessage", this.service.getString(2131951989));
        return bundle;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // All arguments are ignored; every request gets the same failure.
        return buildErrorBundle();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return buildErrorBundle();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return buildErrorBundle();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return buildErrorBundle();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final String getAuthTokenLabel(String authTokenType) {
        // Null for any token type, whatever string is passed.
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle bundle = new Bundle();
        // False under "booleanResult" means every feature list is reported as unsupported, even an
        // empty one.
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return buildErrorBundle();
    }
}
