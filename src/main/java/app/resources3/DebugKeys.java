package app.resources3;

import kotlin.Lazy;
import app.lazy.LazyFactory;
import io.ktor.util.debug.a_2;

/**
 * Field initializers run in textual order before the static block, so keyOne to keySeven are
 * created first and the block's keys after them.
 */
public abstract class DebugKeys {
    public static final Lazy keyOne = LazyFactory.create(new a_2(1));
    public static final Lazy keyThree = LazyFactory.create(new a_2(3));
    public static final Lazy keyFour = LazyFactory.create(new a_2(4));
    public static final Lazy keyFive = LazyFactory.create(new a_2(5));
    public static final Lazy keySix = LazyFactory.create(new a_2(6));
    public static final Lazy keySeven = LazyFactory.create(new a_2(7));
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
        LazyFactory.create(new a_2(8));
        LazyFactory.create(new a_2(9));
        keyTen = LazyFactory.create(new a_2(10));
        keyEleven = LazyFactory.create(new a_2(11));
        keyTwelve = LazyFactory.create(new a_2(12));
        keyThirteen = LazyFactory.create(new a_2(13));
        LazyFactory.create(new a_2(14));
        LazyFactory.create(new a_2(15));
        keySixteen = LazyFactory.create(new a_2(16));
        LazyFactory.create(new a_2(17));
        LazyFactory.create(new a_2(18));
        keyNineteen = LazyFactory.create(new a_2(19));
        keyTwenty = LazyFactory.create(new a_2(20));
        // Created last, after keyTwenty, although declared with the others. Moving it changes the
        // order in which the a_2 arguments are created.
        keyTwo = LazyFactory.create(new a_2(2));
    }
}
