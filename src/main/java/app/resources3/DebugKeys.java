/*
 * During class initialization, builds one Lazy through LazyFactory.create for each
 * HomeResourceInitializer argument from 1 to 20 and keeps some of them in public static fields.
 * All of this runs on first use of any static member, in textual order: the field initializers for
 * 1 and 3 to 7 first, then the static block. The class is abstract and has no instances.
 */
package app.resources3;

import kotlin.Lazy;
import app.lazy.LazyFactory;
import io.ktor.util.debug.HomeResourceInitializer;

public abstract class DebugKeys {
    /**
     * Field initializers run before the static block, so arguments 1 and 3 to 7 are created before
     * 8.
     */
    public static final Lazy keyOne = LazyFactory.create(new HomeResourceInitializer(1));
    public static final Lazy keyThree = LazyFactory.create(new HomeResourceInitializer(3));
    public static final Lazy keyFour = LazyFactory.create(new HomeResourceInitializer(4));
    public static final Lazy keyFive = LazyFactory.create(new HomeResourceInitializer(5));
    public static final Lazy keySix = LazyFactory.create(new HomeResourceInitializer(6));
    public static final Lazy keySeven = LazyFactory.create(new HomeResourceInitializer(7));
    /**
     * These final fields have no initializer, so each must be assigned exactly once in the static
     * block, which the compiler enforces.
     */
    public static final Lazy keyTen;
    public static final Lazy keyEleven;
    public static final Lazy keyTwelve;
    public static final Lazy keyThirteen;
    public static final Lazy keySixteen;
    public static final Lazy keyNineteen;
    public static final Lazy keyTwenty;
    public static final Lazy keyTwo;

    static {
        // Часть ленивых значений создаётся без сохранения
        LazyFactory.create(new HomeResourceInitializer(8));
        LazyFactory.create(new HomeResourceInitializer(9));
        keyTen = LazyFactory.create(new HomeResourceInitializer(10));
        keyEleven = LazyFactory.create(new HomeResourceInitializer(11));
        keyTwelve = LazyFactory.create(new HomeResourceInitializer(12));
        keyThirteen = LazyFactory.create(new HomeResourceInitializer(13));
        // The results for 14 and 15 are discarded, but each call still runs at this point in the
        // order.
        LazyFactory.create(new HomeResourceInitializer(14));
        LazyFactory.create(new HomeResourceInitializer(15));
        keySixteen = LazyFactory.create(new HomeResourceInitializer(16));
        LazyFactory.create(new HomeResourceInitializer(17));
        LazyFactory.create(new HomeResourceInitializer(18));
        keyNineteen = LazyFactory.create(new HomeResourceInitializer(19));
        keyTwenty = LazyFactory.create(new HomeResourceInitializer(20));
        // Created last, after keyTwenty, although declared with the others. Moving it changes the
        // order in which the HomeResourceInitializer arguments are created.
        keyTwo = LazyFactory.create(new HomeResourceInitializer(2));
    }
}
