/*
 * Holds two ComposableLambda singletons created once at class load, each wrapping a lambda from
 * AdminSheetLambdas under a fixed key with tracking turned off.
 */
package app.groupchat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatComposables {

    public static final ComposableLambda chatBarContent = ComposableLambdaKt.composableLambdaInstance(-1593034086, false, AdminSheetLambdas.iconLambda);

    public static final ComposableLambda chatBodyContent = ComposableLambdaKt.composableLambdaInstance(-1645600080, false, AdminSheetLambdas.placeholderLambda);
}
