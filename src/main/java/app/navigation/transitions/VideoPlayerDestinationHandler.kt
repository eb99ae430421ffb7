/*
 * Packs six untyped arguments into a ChatGraphDestinations.VideoPlayerDestination, passes it to
 * onNavigate and returns Unit. Every kind takes this same path. Only extra may be null; a wrongly
 * typed argument throws.
 */
package app.navigation.transitions

import app.appcontent.NavGraphBuilderLambda
import navigation.destinations.ChatGraphDestinations

class VideoPlayerDestinationHandler(val onNavigate: NavGraphBuilderLambda, val kind: Int): Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
{
	override fun invoke(path:Any?,name:Any?,time:Any?,id:Any?,extra:Any?,flag:Any?): Any? = when (kind)
	{
		else ->
			{
				onNavigate(ChatGraphDestinations.VideoPlayerDestination(path as String, name as String, time as String, id as String, extra as String?, flag as Boolean))
				Unit
			}
	}
}
