package qrcode.style

/**
 * Which of the eight modules around a module are dark, in the order the painter reads the matrix
 * (x = first index, y = second): (x-1,y-1), (x+1,y-1), (x-1,y), (x,y-1), (x+1,y), (x-1,y+1),
 * (x,y+1), (x+1,y+1).
 */
data class ModuleNeighborhood(
    val upLeft: Boolean = false,
    val upRight: Boolean = false,
    val left: Boolean = false,
    val up: Boolean = false,
    val right: Boolean = false,
    val downLeft: Boolean = false,
    val down: Boolean = false,
    val downRight: Boolean = false,
) {
    /**
     * The eye tables' form: [absent] has bit i set for each neighbour i (in the order above) that
     * is not there; every other neighbour is. The two flags are left over from the compiled call
     * and change nothing.
     */
    constructor(absent: Int, @Suppress("UNUSED_PARAMETER") a: Boolean, @Suppress("UNUSED_PARAMETER") b: Boolean) : this(
        absent and 1 == 0, absent and 2 == 0, absent and 4 == 0, absent and 8 == 0,
        absent and 16 == 0, absent and 32 == 0, absent and 64 == 0, absent and 128 == 0,
    )
}
