/*
 * At class initialization, creates Lazy values for arguments 21 and then 22, and keeps only the
 * second.
 */
package app.resources3;

import kotlin.Lazy;
import app.lazy.LazyFactory;
import io.ktor.util.debug.HomeResourceInitializer;

public abstract class ExtraDebugKeys {
    public static final Lazy keyTwentyTwo;
    static {
        LazyFactory.create(new HomeResourceInitializer(21));
        keyTwentyTwo = LazyFactory.create(new HomeResourceInitializer(22));
    }
}
