/*
 * Holds five shared ComposableLambda instances, each wrapping a fixed body under its own key, with
 * false as the second argument. The first three wrap EditChatListMembersLambda bodies. The keys of
 * lambda3 and lambda4 match the trace keys inside EditMembersLambdas.
 */
package ui.chatlists;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditChatListMembersComposables {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(2050202864, false, EditChatListMembersLambda.TextButtonLabelLambda);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1218165308, false, EditChatListMembersLambda.ItemHeaderLambda);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1537324965, false, EditChatListMembersLambda.ItemFooterLambda);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-519486341, false, EditMembersLambdas.LAMBDA0);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1791428199, false, EditMembersLambdas.LAMBDA1);
}
