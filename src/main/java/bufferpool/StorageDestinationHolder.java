/*
 * Holds one value built from ProviderFactory(7), created lazily on first access.
 */
package bufferpool;


import app.providers.ProviderFactory;

public abstract class StorageDestinationHolder {

    public static final kotlin.Lazy storageDestination = kotlin.LazyKt.lazy(
            new ProviderFactory(7)
    );
}
