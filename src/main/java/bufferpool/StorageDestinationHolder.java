package bufferpool;

import G.p_2;

import app.providers.ProviderFactory;

public abstract class StorageDestinationHolder {

    /**
     * Static, so built once when this holder class first loads.
     */
    public static final j5.p_2 storageDestination = p_2.a0(
            new ProviderFactory(7)
    );
}
