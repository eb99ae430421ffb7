/*
 * Keeps a volatile y0_2 slot and makes one setup call when the class loads.
 */
package app.startup;

import E.u0_2;
import E.v0_2;
import E.y0_2;


public abstract class ServiceRegistry {
    public static volatile y0_2 registry;

    static {
        v0_2.c.a.l(app.support2.AppUtilsKt.directExecutor(), new u0_2(new K.a_2(3), 0));
    }
}
