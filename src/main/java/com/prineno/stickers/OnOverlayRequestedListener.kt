package com.prineno.stickers

/** An interface for handling a request for an overlay. */
interface OnOverlayRequestedListener {
    /**
     * Takes no arguments, so any context must come from the implementer.
     */
    fun onOverlayRequested()
}
