package app.resources3;

import app.annotations.Lazy2;
import app.lazy.LazyFactory;
import io.ktor.util.debug.a_2;

public abstract class ExtraDebugKeys {
    public static final Lazy2 keyTwentyTwo;
    static {
        // Runs on first use of the class, creating 21 before 22.
        LazyFactory.create(new a_2(21));
        keyTwentyTwo = LazyFactory.create(new a_2(22));
    }
}
