/*
 * Holds one shared composable lambda, built once when the class loads, that draws the profile
 * picture icon through ProfilePictureIconContent.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: FullscreenProfilePicture.kt */
public abstract class FullscreenProfilePictureSingletons {
    public static final ComposableLambda profilePictureIconLambda = ComposableLambdaKt.composableLambdaInstance(-1321073101, false, ProfilePictureIconContent.INSTANCE);
}
