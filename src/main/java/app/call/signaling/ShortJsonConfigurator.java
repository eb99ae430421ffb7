/*
 * Supplies thirteen preset Function1 callbacks, CONFIG_0 to CONFIG_12, for kotlinx.serialization
 * Json builders. invoke casts its argument to JsonBuilder, which throws ClassCastException for any
 * other type. It then calls AppUtils.configureJson with the receiver name "$this$Json" and the
 * flags true, true, false, and returns Unit.
 */
package app.call.signaling;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.core.AppUtils;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Json builder configuration callbacks; every instance applies the same settings.
 */
public final class ShortJsonConfigurator implements Function1 {
    public static final ShortJsonConfigurator CONFIG_0 = new ShortJsonConfigurator(0);
    public static final ShortJsonConfigurator CONFIG_1 = new ShortJsonConfigurator(1);
    public static final ShortJsonConfigurator CONFIG_10 = new ShortJsonConfigurator(10);
    public static final ShortJsonConfigurator CONFIG_11 = new ShortJsonConfigurator(11);
    public static final ShortJsonConfigurator CONFIG_12 = new ShortJsonConfigurator(12);
    public static final ShortJsonConfigurator CONFIG_2 = new ShortJsonConfigurator(2);
    public static final ShortJsonConfigurator CONFIG_3 = new ShortJsonConfigurator(3);
    public static final ShortJsonConfigurator CONFIG_4 = new ShortJsonConfigurator(4);
    public static final ShortJsonConfigurator CONFIG_5 = new ShortJsonConfigurator(5);
    public static final ShortJsonConfigurator CONFIG_6 = new ShortJsonConfigurator(6);
    public static final ShortJsonConfigurator CONFIG_7 = new ShortJsonConfigurator(7);
    public static final ShortJsonConfigurator CONFIG_8 = new ShortJsonConfigurator(8);
    public static final ShortJsonConfigurator CONFIG_9 = new ShortJsonConfigurator(9);
    /**
     * Fixed by the constructor. invoke does not read it, which is why all the constants behave
     * alike.
     */
    public final int index;

    public ShortJsonConfigurator(int i) {
        this.index = i;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        // The flags match JsonConfigurator's call exactly, so builders set up by either class get
        // the same arguments.
        AppUtils.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
        Unit unit = app.annotations.Unit.INSTANCE;
        return unit;
    }
}
