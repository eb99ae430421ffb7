package app.player

/** Builds the strings of Kotlin string templates. */
object StringConcat {
    /** prefix, then value, then suffix: concat(5, "'n' ", " too big") is "'n' 5 too big". */
    @JvmStatic
    fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
