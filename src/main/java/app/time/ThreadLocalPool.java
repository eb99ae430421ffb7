/*
 * When the class is first loaded, its static block creates an array of four new ThreadLocal
 * instances.
 */
package app.time;

public abstract class ThreadLocalPool {
    public static final int $stable = 0;

    static {
        ThreadLocal<?>[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArr[i] = new ThreadLocal<>();
        }
    }
}
