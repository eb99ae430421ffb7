package bufferpool;

import G.p_2;

import app.providers.ProviderFactory;

public abstract class UserProfileDestinationHolder {

    /**
     * Static, so built once when this holder class first loads.
     */
    public static final j5.p_2 userProfileDestination = p_2.a0(
            new ProviderFactory(8)
    );
}
