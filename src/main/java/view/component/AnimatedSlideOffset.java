/*
 * Turns an incoming integer into a third of itself, negated or not depending on the direction mode
 * and the scope's current Boolean target state, which is read again on every call.
 */
package view.component;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.functions.Function1;

public final class AnimatedSlideOffset implements Function1 {
    /**
     * Values 0 to 2 pick explicit cases; any other value uses the default branch.
     */
    public final int direction;
    public final AnimatedContentTransitionScope scope;

    public AnimatedSlideOffset(AnimatedContentTransitionScope animatedContentTransitionScope, int i) {
        this.direction = i;
        this.scope = animatedContentTransitionScope;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.direction;
        int currentDirection = ((Number) obj).intValue();
        switch (i) {
            case 0:
                // Cases 0 and 2 negate when the target is true, while cases 1 and default negate
                // when it is false. With input 300 and target true, case 0 gives -100 and case 1
                // gives 100. Division truncates toward zero, so 100 yields 33 and -100 yields -33.
                return Integer.valueOf((((Boolean) this.scope.getTargetState()).booleanValue() ? -currentDirection : currentDirection) / 3);
            case 1:
                return Integer.valueOf((((Boolean) this.scope.getTargetState()).booleanValue() ? currentDirection : -currentDirection) / 3);
            case 2:
                return Integer.valueOf((((Boolean) this.scope.getTargetState()).booleanValue() ? -currentDirection : currentDirection) / 3);
            default:
                return Integer.valueOf((((Boolean) this.scope.getTargetState()).booleanValue() ? currentDirection : -currentDirection) / 3);
        }
    }
}
