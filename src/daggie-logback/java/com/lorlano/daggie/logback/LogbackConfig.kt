package com.lorlano.daggie.logback

import ch.qos.logback.classic.Level

/** [level]: the lowest level logged at all. */
class LogbackConfig(val level: Level = Level.DEBUG)
