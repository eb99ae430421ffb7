/*
 * Lazily builds one shared value from ProviderFactory(8) on first access, then reuses it.
 */
package bufferpool;


import app.providers.ProviderFactory;

public abstract class UserProfileDestinationHolder {

    public static final kotlin.Lazy userProfileDestination = kotlin.LazyKt.lazy(
            new ProviderFactory(8)
    );
}
