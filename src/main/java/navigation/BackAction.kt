/*
 * A back step a page is handed: the navigation action it runs (its result is not used).
 */
package navigation

typealias BackAction = () -> Any
