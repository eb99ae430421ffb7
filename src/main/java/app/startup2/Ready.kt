/*
 * The final start state, published once startup has chosen a destination.
 */
package app.startup2

import entity.response.UpdateEntity

data class Ready(
    val startDestination: Any,
    val updateInfo: UpdateEntity?
) : StartState()
