package app.common

import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import kotlin.reflect.KClass

// Base path of a typed route's deep link: the app's scheme and the route's class name; navigation
// appends the route's arguments to it.
fun routeBasePath(route: Class<*>): String = "messenger://" + route.simpleName

// Deep link of a typed route, its base path taken from pathRoute and its extra settings from deepLinkBuilder.
fun <T : Any> createDeepLink(
    route: KClass<T>,
    pathRoute: KClass<*>,
    deepLinkBuilder: (NavDeepLinkDslBuilder) -> Any?
): NavDeepLink = navDeepLink(routeBasePath(pathRoute.java), route, emptyMap()) { deepLinkBuilder(this) }
