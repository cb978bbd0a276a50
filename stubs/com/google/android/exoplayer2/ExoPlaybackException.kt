// Stand-in for ExoPlayer 2's playback error type (com.google.android.exoplayer2): only named by the app's log filter.
package com.google.android.exoplayer2

class ExoPlaybackException(message: String? = null) : Exception(message)
