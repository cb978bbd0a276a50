// Stand-in for ExoPlayer 1's playback error type (com.google.android.exoplayer): only named by the app's log filter.
package com.google.android.exoplayer

class ExoPlaybackException(message: String? = null) : Exception(message)
