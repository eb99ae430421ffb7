/*
 * Chooses the shared TimerProvider once, when the class loads, from Constants.SDK_INT. The choice
 * never changes afterward, so every caller gets the same provider.
 */
package app.time;

import app.compat.LegacyTimerProvider;
import app.platform.Constants;
import app.support.IndexedFactory;

public abstract class ProviderHolder {
    public static final TimerProvider provider;

    static {
        Integer sdkInt = Constants.SDK_INT;
        // Below API 26 the legacy provider is used; an unknown level counts as new.
        if (!(sdkInt != null && sdkInt.intValue() < 26)) {
            // Example: SDK 30 or a null level gives IndexedFactory(5), while SDK 24 takes the else
            // branch.
            provider = new IndexedFactory(5);
        } else {
            provider = new LegacyTimerProvider();
        }
    }
}
