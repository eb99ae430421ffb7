package repository

import R4.e_2
import R4.i_2

/**
 * Only the e_2 case counts as connected; every other i_2 is false.
 */
internal fun isSocketConnected(status: i_2): Boolean =
    status is e_2
