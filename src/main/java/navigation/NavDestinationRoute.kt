package navigation

/**
 * A type-safe navigation route: each graph's destinations are @Serializable subtypes, navigated to
 * and matched by their class.
 */
interface NavDestinationRoute
