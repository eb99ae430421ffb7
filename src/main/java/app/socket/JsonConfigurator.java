/*
 * Supplies a builder block that configures a kotlinx.serialization JsonBuilder when invoked as a
 * kotlin.jvm.functions.Function1 function. invoke casts its argument to JsonBuilder, passes it to ComposeHelpersKt.configureJson with the receiver
 * name "$this$Json" and the flags true, true and false, then returns kotlin.Unit.INSTANCE. invoke never reads
 * mode, so all thirty shared instances apply identical settings and differ only in the stored
 * number.
 */
package app.socket;

import kotlinx.serialization.json.JsonBuilder;

/** Json builder block; every mode applies the same settings. */
public final class JsonConfigurator implements kotlin.jvm.functions.Function1 {

    /**
     * Set at construction and read nowhere in this class, so two instances with different modes
     * behave the same.
     */
    public final int mode;

    public JsonConfigurator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object obj) {
        // A ClassCastException is thrown if the argument is not a JsonBuilder, because nothing
        // checks the type before the cast.
        app.format.ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Preallocated instances for modes 0 through 29 let callers share one object per mode instead
     * of allocating; since invoke ignores mode, any of them gives the same configuration.
     */
    public static final JsonConfigurator JSON_CONFIG_0 = new JsonConfigurator(0);
    public static final JsonConfigurator JSON_CONFIG_1 = new JsonConfigurator(1);
    public static final JsonConfigurator JSON_CONFIG_2 = new JsonConfigurator(2);
    public static final JsonConfigurator JSON_CONFIG_3 = new JsonConfigurator(3);
    public static final JsonConfigurator JSON_CONFIG_4 = new JsonConfigurator(4);
    public static final JsonConfigurator JSON_CONFIG_5 = new JsonConfigurator(5);
    public static final JsonConfigurator JSON_CONFIG_6 = new JsonConfigurator(6);
    public static final JsonConfigurator JSON_CONFIG_7 = new JsonConfigurator(7);
    public static final JsonConfigurator JSON_CONFIG_8 = new JsonConfigurator(8);
    public static final JsonConfigurator JSON_CONFIG_9 = new JsonConfigurator(9);
    public static final JsonConfigurator JSON_CONFIG_10 = new JsonConfigurator(10);
    public static final JsonConfigurator JSON_CONFIG_11 = new JsonConfigurator(11);
    public static final JsonConfigurator JSON_CONFIG_12 = new JsonConfigurator(12);
    public static final JsonConfigurator JSON_CONFIG_13 = new JsonConfigurator(13);
    public static final JsonConfigurator JSON_CONFIG_14 = new JsonConfigurator(14);
    public static final JsonConfigurator JSON_CONFIG_15 = new JsonConfigurator(15);
    public static final JsonConfigurator JSON_CONFIG_16 = new JsonConfigurator(16);
    public static final JsonConfigurator JSON_CONFIG_17 = new JsonConfigurator(17);
    public static final JsonConfigurator JSON_CONFIG_18 = new JsonConfigurator(18);
    public static final JsonConfigurator JSON_CONFIG_19 = new JsonConfigurator(19);
    public static final JsonConfigurator JSON_CONFIG_20 = new JsonConfigurator(20);
    public static final JsonConfigurator JSON_CONFIG_21 = new JsonConfigurator(21);
    public static final JsonConfigurator JSON_CONFIG_22 = new JsonConfigurator(22);
    public static final JsonConfigurator JSON_CONFIG_23 = new JsonConfigurator(23);
    public static final JsonConfigurator JSON_CONFIG_24 = new JsonConfigurator(24);
    public static final JsonConfigurator JSON_CONFIG_25 = new JsonConfigurator(25);
    public static final JsonConfigurator JSON_CONFIG_26 = new JsonConfigurator(26);
    public static final JsonConfigurator JSON_CONFIG_27 = new JsonConfigurator(27);
    public static final JsonConfigurator JSON_CONFIG_28 = new JsonConfigurator(28);
    public static final JsonConfigurator JSON_CONFIG_29 = new JsonConfigurator(29);
}
