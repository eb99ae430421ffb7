/*
 * Supplies thirty shared, immutable Function1 objects, each of which takes a kotlinx.serialization
 * JsonBuilder, passes it to ComposeHelpersKt.configureJson and returns Unit, matching the shape of
 * a JsonBuilder.() -> Unit action. Each instance holds only the integer id fixed at construction.
 * invoke switches on that id, but every branch, default included, makes the same call with the
 * same string and the same flags (true, true, false), so all instances behave the same. No state
 * is shared or changed between calls, so one instance can be reused as many times as needed.
 */
package app.socket;

import app.format.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurer2 implements Function1 {

    /**
     * These are preallocated instances for ids 0 through 29. Each holds only its final id, so
     * reusing a constant gives the same result as constructing a new instance.
     */
    public static final JsonConfigurer2 JSON_CONFIG_0 = new JsonConfigurer2(0);

    public static final JsonConfigurer2 JSON_CONFIG_1 = new JsonConfigurer2(1);
    public static final JsonConfigurer2 JSON_CONFIG_2 = new JsonConfigurer2(2);
    public static final JsonConfigurer2 JSON_CONFIG_3 = new JsonConfigurer2(3);
    public static final JsonConfigurer2 JSON_CONFIG_4 = new JsonConfigurer2(4);
    public static final JsonConfigurer2 JSON_CONFIG_5 = new JsonConfigurer2(5);

    public static final JsonConfigurer2 JSON_CONFIG_6 = new JsonConfigurer2(6);
    public static final JsonConfigurer2 JSON_CONFIG_7 = new JsonConfigurer2(7);
    public static final JsonConfigurer2 JSON_CONFIG_8 = new JsonConfigurer2(8);
    public static final JsonConfigurer2 JSON_CONFIG_9 = new JsonConfigurer2(9);
    public static final JsonConfigurer2 JSON_CONFIG_10 = new JsonConfigurer2(10);
    public static final JsonConfigurer2 JSON_CONFIG_11 = new JsonConfigurer2(11);
    public static final JsonConfigurer2 JSON_CONFIG_12 = new JsonConfigurer2(12);
    public static final JsonConfigurer2 JSON_CONFIG_13 = new JsonConfigurer2(13);
    public static final JsonConfigurer2 JSON_CONFIG_14 = new JsonConfigurer2(14);
    public static final JsonConfigurer2 JSON_CONFIG_15 = new JsonConfigurer2(15);
    public static final JsonConfigurer2 JSON_CONFIG_16 = new JsonConfigurer2(16);
    public static final JsonConfigurer2 JSON_CONFIG_17 = new JsonConfigurer2(17);
    public static final JsonConfigurer2 JSON_CONFIG_18 = new JsonConfigurer2(18);
    public static final JsonConfigurer2 JSON_CONFIG_19 = new JsonConfigurer2(19);
    public static final JsonConfigurer2 JSON_CONFIG_20 = new JsonConfigurer2(20);
    public static final JsonConfigurer2 JSON_CONFIG_21 = new JsonConfigurer2(21);
    public static final JsonConfigurer2 JSON_CONFIG_22 = new JsonConfigurer2(22);
    public static final JsonConfigurer2 JSON_CONFIG_23 = new JsonConfigurer2(23);
    public static final JsonConfigurer2 JSON_CONFIG_24 = new JsonConfigurer2(24);
    public static final JsonConfigurer2 JSON_CONFIG_25 = new JsonConfigurer2(25);
    public static final JsonConfigurer2 JSON_CONFIG_26 = new JsonConfigurer2(26);
    public static final JsonConfigurer2 JSON_CONFIG_27 = new JsonConfigurer2(27);
    public static final JsonConfigurer2 JSON_CONFIG_28 = new JsonConfigurer2(28);
    public static final JsonConfigurer2 JSON_CONFIG_29 = new JsonConfigurer2(29);

    /**
     * This is the selector read by invoke, written once in the constructor. Any int is accepted,
     * and values not listed as cases go to the default branch.
     */
    public final int id;

    /**
     * Stores the id without checking it. For example, new JsonConfigurer2(99) finds no case for
     * 99, takes the default branch and makes the same configureJson call as JSON_CONFIG_0.
     */
    public JsonConfigurer2(int id) {
        this.id = id;
    }

    /**
     * Casts the single argument to JsonBuilder, so any other type throws ClassCastException before
     * configureJson runs, while a null passes the cast unchanged. The method returns Unit.INSTANCE
     * because Function1 must return an Object.
     */
    @Override
    public final Object invoke(Object obj) {
        // Every case forwards the same receiver-name string and flag triple. To give one id its
        // own setup, change only that case's arguments and keep its Unit return.
        switch (id) {
            case 0:
                // The builder, string and booleans are passed to configureJson as they are, and
                // whatever that call returns is discarded.
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 1:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 2:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 3:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 4:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 5:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 6:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 7:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 8:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 9:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 10:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 11:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 12:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 13:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 14:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 15:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 16:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 17:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 18:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 19:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 20:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 21:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 22:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 23:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 24:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 25:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 26:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 27:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 28:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            // Covers id 29 and every other value without its own case, so no id leaves invoke
            // without making the configureJson call.
            default:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
        }
    }
}
