/*
 * Builds two Compose lambda singletons once, when the class loads, by wrapping the cancel-label
 * and invite-label lambdas of InviteContactButtonLambdas with composableLambdaInstance.
 */
package view.newChat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContactsComposableSingletons {
    public static final ComposableLambda contactsListLambda;
    public static final ComposableLambda contactsEmptyLambda;
    static {
        // Compose receives each integer key and the false tracking flag unchanged. Because each
        // wrapper is built in the static initializer, every caller shares the same instance.
        ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1991979413, false, InviteContactButtonLambdas.cancelLabelLambda);
        contactsListLambda = composableLambda2;
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-779102415, false, InviteContactButtonLambdas.inviteLabelLambda);
        contactsEmptyLambda = composableLambda;
    }
}
