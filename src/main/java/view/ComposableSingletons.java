/*
 * Holds one static ComposableLambda for each fixed composable body. The objects are created once
 * when the class initializes, so every composition reuses them instead of allocating new lambdas.
 * Each wrapper comes from composableLambdaInstance with a stable key and tracked set to false, and
 * for most of them the key matches the number in the field name and in the wrapped class name.
 * Most wrap the INSTANCE singleton of a lambda class, while three take a prebuilt field from
 * LockedChatsLambdas.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1833144881 = ComposableLambdaKt.composableLambdaInstance(1833144881, false, LockedChatsLambda1833144881.INSTANCE);
    public static final ComposableLambda lambda1126548275 = ComposableLambdaKt.composableLambdaInstance(1126548275, false, LockedChatsLambda1126548275.INSTANCE);
    public static final ComposableLambda lambda160754232 = ComposableLambdaKt.composableLambdaInstance(160754232, false, LockedChatsLambda160754232.INSTANCE);
    public static final ComposableLambda lambda1954939577 = ComposableLambdaKt.composableLambdaInstance(1954939577, false, LockedChatsLambda1954939577.INSTANCE);
    public static final ComposableLambda lambda772278093 = ComposableLambdaKt.composableLambdaInstance(772278093, false, LockedChatsLambda772278093.INSTANCE);
    public static final ComposableLambda lambda337772495 = ComposableLambdaKt.composableLambdaInstance(337772495, false, LockedChatsLambda337772495.INSTANCE);
    /**
     * Negative keys such as -77366892 are used as is; the field names spell the sign as Minus.
     */
    public static final ComposableLambda lambdaMinus77366892 = ComposableLambdaKt.composableLambdaInstance(-77366892, false, LockedChatsLambdaMinus77366892.INSTANCE);
    /**
     * This wrapper and those at keys 2031305544 and -1016858868 read a static field of
     * LockedChatsLambdas, so that class is initialized first when this class loads.
     */
    public static final ComposableLambda lambda1852863957 = ComposableLambdaKt.composableLambdaInstance(1852863957, false, LockedChatsLambdas.lambda1852863957);
    public static final ComposableLambda lambda1978967760 = ComposableLambdaKt.composableLambdaInstance(1978967760, false, LockedChatsLambda1978967760.INSTANCE);
    public static final ComposableLambda lambdaMinus71441138 = ComposableLambdaKt.composableLambdaInstance(-71441138, false, LockedChatsLambdaMinus71441138.INSTANCE);
    /**
     * Wraps the subtitle body; its key equals the trace key that body reports.
     */
    public static final ComposableLambda lambda909026345 = ComposableLambdaKt.composableLambdaInstance(909026345, false, LockedChatsDialogsSingleton2.INSTANCE);
    public static final ComposableLambda lambda2031305544 = ComposableLambdaKt.composableLambdaInstance(2031305544, false, LockedChatsLambdas.lambda2031305544);
    public static final ComposableLambda lambdaMinus1970449772 = ComposableLambdaKt.composableLambdaInstance(-1970449772, false, LockedChatsLambdaMinus1970449772.INSTANCE);
    public static final ComposableLambda lambdaMinus1295289646 = ComposableLambdaKt.composableLambdaInstance(-1295289646, false, LockedChatsLambdaMinus1295289646.INSTANCE);
    /**
     * Wraps the title body under key 793044717, which also matches its trace key.
     */
    public static final ComposableLambda lambda793044717 = ComposableLambdaKt.composableLambdaInstance(793044717, false, LockedChatsDialogsSingleton.INSTANCE);
    public static final ComposableLambda lambdaMinus1016858868 = ComposableLambdaKt.composableLambdaInstance(-1016858868, false, LockedChatsLambdas.lambdaMinus1016858868);
}
