package repository

import webrtc.CallRemoteFrameGate

/** Whether the remote frames back up inbound RTP as a sign that the peer is alive. */
object CallRemoteFrameCorroboration {
    /** No remote frame reached the gate within the last 4000 ms. */
    fun frameActivityCannotRuleOutDeath(gate: CallRemoteFrameGate): Boolean {
        val last = gate.lastFrameAtMs
        return last == 0L || System.currentTimeMillis() - last >= 4_000L
    }
}
