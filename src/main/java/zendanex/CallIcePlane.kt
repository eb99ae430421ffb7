package zendanex

/** The call's transport ICE state as the transports report it ("new", "checking", "connected", "failed" …). */
data class CallIcePlane(val transportIce: String = "new")
