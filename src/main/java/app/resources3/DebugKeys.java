package app.resources3;

import app.annotations.Lazy2;
import app.lazy.LazyFactory;
import io.ktor.util.debug.a_2;

/**
 * Field initializers run in textual order before the static block, so keyOne to keySeven are
 * created first and the block's keys after them.
 */
public abstract class DebugKeys {
    public static final Lazy2 keyOne = LazyFactory.create(new a_2(1));
    public static final Lazy2 keyThree = LazyFactory.create(new a_2(3));
    public static final Lazy2 keyFour = LazyFactory.create(new a_2(4));
    public static final Lazy2 keyFive = LazyFactory.create(new a_2(5));
    public static final Lazy2 keySix = LazyFactory.create(new a_2(6));
    public static final Lazy2 keySeven = LazyFactory.create(new a_2(7));
    public static final Lazy2 keyTen;
    public static final Lazy2 keyEleven;
    public static final Lazy2 keyTwelve;
    public static final Lazy2 keyThirteen;
    public static final Lazy2 keySixteen;
    public static final Lazy2 keyNineteen;
    public static final Lazy2 keyTwenty;
    public static final Lazy2 keyTwo;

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
