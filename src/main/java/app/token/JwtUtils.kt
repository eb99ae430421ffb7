package app.token

/** Reads claims out of a decoded JWT payload. */
object JwtUtils {
    /** The numeric exp claim (seconds since the epoch); group 1 holds the number. */
    val expClaimRegex = Regex("\"exp\"\\s*:\\s*(\\d+)")
}
