/*
 * Supplies screen-change animation pieces from one class, where an integer kind selects the
 * behaviour and the companion holds thirty shared instances. Offset kinds take a full height and
 * return a quarter of it. Slide kinds combine a vertical slide with a fade, and they ask a paired
 * offset instance for the start or end offset each time Compose evaluates the lambda.
 * Content-scope kinds only check the argument's type and yield Unit.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavDeepLinkDslBuilder as ContentScope
import app.base.shortTween
import app.base.slowTween
import app.base.standardTween

// Shared callback whose behaviour depends on kind: empty content blocks, a quarter-height
// offset, or vertical slide-plus-fade transitions that use one of the offset variants.
class IndexedTransition(val kind:Int):(Any?) -> Any?
{
	// The result type depends on kind: Unit, a boxed Int, an EnterTransition or an ExitTransition.
	// Callers must cast the result to whatever that kind produces.
	override fun invoke(scope:Any?):Any? = when(kind)
	{
		0 ->
			{
				// For content-scope kinds the cast throws ClassCastException on any other
				// argument. Because the block ends in a declaration, the branch value is Unit.
				val buffer = scope as ContentScope
			}
		1 ->
			{
				val buffer = scope as ContentScope
			}
		2 ->
			{
				val buffer = scope as ContentScope
			}
		3 ->
			{
				val buffer = scope as ContentScope
			}
		4 ->
			{
				val buffer = scope as ContentScope
			}
		5 ->
			(scope as Number).toInt() / 4
		6 ->
			{
				val buffer = scope as AnimatedContentTransitionScope<*>
				// The content enters from a quarter of its height below its final place (a full
				// height of 800 px starts 200 px down). It slides over slowTween while fading in
				// from alpha 0 over standardTween.
				slideInVertically(animationSpec = tween(slowTween.durationMillis), initialOffsetY = { variant5.invoke(it) as Int }).plus(fadeIn(animationSpec = standardTween, initialAlpha = 0f))
			}
		7 ->
			(scope as Number).toInt() / 4
		8 ->
			{
				val buffer = scope as AnimatedContentTransitionScope<*>
				// The content exits by moving down a quarter of its height, as computed by
				// variant7, over shortTween, while fading fully out over standardTween.
				slideOutVertically(animationSpec = tween(shortTween.durationMillis), targetOffsetY = { variant7.invoke(it) as Int }).plus(fadeOut(animationSpec = standardTween, targetAlpha = 0f))
			}
		9 ->
			{
				val buffer = scope as ContentScope
			}
		10 ->
			{
				val buffer = scope as ContentScope
			}
		11 ->
			{
				val buffer = scope as ContentScope
			}
		12 ->
			(scope as Number).toInt() / 4
		13 ->
			{
				val buffer = scope as AnimatedContentTransitionScope<*>
				// Same as kind 6, except that variant12 supplies the start offset.
				slideInVertically(animationSpec = tween(slowTween.durationMillis), initialOffsetY = { variant12.invoke(it) as Int }).plus(fadeIn(animationSpec = standardTween, initialAlpha = 0f))
			}
		14 ->
			(scope as Number).toInt() / 4
		15 ->
			{
				val buffer = scope as AnimatedContentTransitionScope<*>
				// Same as kind 8, except that variant14 supplies the end offset.
				slideOutVertically(animationSpec = tween(shortTween.durationMillis), targetOffsetY = { variant14.invoke(it) as Int }).plus(fadeOut(animationSpec = standardTween, targetAlpha = 0f))
			}
		16 ->
			{
				val buffer = scope as ContentScope
			}
		17 ->
			{
				val buffer = scope as ContentScope
			}
		18 ->
			{
				val buffer = scope as ContentScope
			}
		19 ->
			{
				val buffer = scope as ContentScope
			}
		20 ->
			{
				val buffer = scope as ContentScope
			}
		21 ->
			{
				val buffer = scope as ContentScope
			}
		22 ->
			{
				val buffer = scope as ContentScope
			}
		23 ->
			{
				val buffer = scope as ContentScope
			}
		24 ->
			{
				val buffer = scope as ContentScope
			}
		25 ->
			{
				val buffer = scope as ContentScope
			}
		26 ->
			{
				val buffer = scope as ContentScope
			}
		27 ->
			(scope as Number).toInt() / 4
		28 ->
			{
				val buffer = scope as AnimatedContentTransitionScope<*>
				// Same as kind 6, except that variant27 supplies the start offset.
				slideInVertically(animationSpec = tween(slowTween.durationMillis), initialOffsetY = { variant27.invoke(it) as Int }).plus(fadeIn(animationSpec = standardTween, initialAlpha = 0f))
			}
		else ->
			(scope as Number).toInt() / 4
	}

	// Holds one shared instance per kind from 0 to 29, and the slide kinds reach their offset
	// partners through it. Kind 29 has no branch of its own and falls into else, so it returns a
	// quarter like the offset kinds.
	companion object
	{
		val variant0 = IndexedTransition(0)
		val variant1 = IndexedTransition(1)
		val variant2 = IndexedTransition(2)
		val variant3 = IndexedTransition(3)
		val variant4 = IndexedTransition(4)
		val variant5 = IndexedTransition(5)
		val variant6 = IndexedTransition(6)
		val variant7 = IndexedTransition(7)
		val variant8 = IndexedTransition(8)
		val variant9 = IndexedTransition(9)
		val variant10 = IndexedTransition(10)
		val variant11 = IndexedTransition(11)
		val variant12 = IndexedTransition(12)
		val variant13 = IndexedTransition(13)
		val variant14 = IndexedTransition(14)
		val variant15 = IndexedTransition(15)
		val variant16 = IndexedTransition(16)
		val variant17 = IndexedTransition(17)
		val variant18 = IndexedTransition(18)
		val variant19 = IndexedTransition(19)
		val variant20 = IndexedTransition(20)
		val variant21 = IndexedTransition(21)
		val variant22 = IndexedTransition(22)
		val variant23 = IndexedTransition(23)
		val variant24 = IndexedTransition(24)
		val variant25 = IndexedTransition(25)
		val variant26 = IndexedTransition(26)
		val variant27 = IndexedTransition(27)
		val variant28 = IndexedTransition(28)
		val variant29 = IndexedTransition(29)
		// The profile-setup route's pieces (AppNavGraph): it is set up as Login and Welcome are (enter and pop exit only).
		// Its slide-in is kind 28 (offset 27); the slide-out paired with offset 29 is not in this class, so pop exit is
		// kind 8, the same quarter-height slide and fade. Every deep-link kind is the same empty block.
		val deepLinkBuilder: (Any?) -> Any? = variant2
		val enterTransition = enterOf(variant28)
		val popExitTransition = exitOf(variant8)
	}
}
