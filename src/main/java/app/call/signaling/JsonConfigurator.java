/*
 * Supplies ready-made callbacks for building kotlinx.serialization Json instances. Each instance
 * is a Function1 that takes a JsonBuilder, passes it to AppUtils.configureJson with the receiver
 * name "$this$Json" and the flags true, true, false, and returns Unit. The thirty constants,
 * CONFIG_0 to CONFIG_29, differ only in index, and invoke never reads index, so any of them sets
 * up a builder the same way. No state changes after construction, so callers can share the
 * constants freely.
 */
package app.call.signaling;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.core.AppUtils;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Implements raw Function1, so the argument arrives as Object and is cast. Passing anything other
 * than a JsonBuilder throws ClassCastException before configureJson runs.
 */
public final class JsonConfigurator implements Function1 {
    /**
     * The constants are declared in name order (0, 1, 10 to 19, 2, 20 to 29, 3 to 9), but each
     * one's index equals its number.
     */
    public static final JsonConfigurator CONFIG_0 = new JsonConfigurator(0);
    public static final JsonConfigurator CONFIG_1 = new JsonConfigurator(1);
    public static final JsonConfigurator CONFIG_10 = new JsonConfigurator(10);
    public static final JsonConfigurator CONFIG_11 = new JsonConfigurator(11);
    public static final JsonConfigurator CONFIG_12 = new JsonConfigurator(12);
    public static final JsonConfigurator CONFIG_13 = new JsonConfigurator(13);
    public static final JsonConfigurator CONFIG_14 = new JsonConfigurator(14);
    public static final JsonConfigurator CONFIG_15 = new JsonConfigurator(15);
    public static final JsonConfigurator CONFIG_16 = new JsonConfigurator(16);
    public static final JsonConfigurator CONFIG_17 = new JsonConfigurator(17);
    public static final JsonConfigurator CONFIG_18 = new JsonConfigurator(18);
    public static final JsonConfigurator CONFIG_19 = new JsonConfigurator(19);
    public static final JsonConfigurator CONFIG_2 = new JsonConfigurator(2);
    public static final JsonConfigurator CONFIG_20 = new JsonConfigurator(20);
    public static final JsonConfigurator CONFIG_21 = new JsonConfigurator(21);
    public static final JsonConfigurator CONFIG_22 = new JsonConfigurator(22);
    public static final JsonConfigurator CONFIG_23 = new JsonConfigurator(23);
    public static final JsonConfigurator CONFIG_24 = new JsonConfigurator(24);
    public static final JsonConfigurator CONFIG_25 = new JsonConfigurator(25);
    public static final JsonConfigurator CONFIG_26 = new JsonConfigurator(26);
    public static final JsonConfigurator CONFIG_27 = new JsonConfigurator(27);
    public static final JsonConfigurator CONFIG_28 = new JsonConfigurator(28);
    public static final JsonConfigurator CONFIG_29 = new JsonConfigurator(29);
    public static final JsonConfigurator CONFIG_3 = new JsonConfigurator(3);
    public static final JsonConfigurator CONFIG_4 = new JsonConfigurator(4);
    public static final JsonConfigurator CONFIG_5 = new JsonConfigurator(5);
    public static final JsonConfigurator CONFIG_6 = new JsonConfigurator(6);
    public static final JsonConfigurator CONFIG_7 = new JsonConfigurator(7);
    public static final JsonConfigurator CONFIG_8 = new JsonConfigurator(8);
    public static final JsonConfigurator CONFIG_9 = new JsonConfigurator(9);
    /**
     * Set once in the constructor and never changed. It names the preset but does not change what
     * invoke does.
     */
    public final int index;

    public JsonConfigurator(int i) {
        this.index = i;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        AppUtils.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
        Unit unit = app.annotations.Unit.INSTANCE;
        // Returning Unit meets Function1's contract for a callback that produces no value of its
        // own.
        return unit;
    }
}
