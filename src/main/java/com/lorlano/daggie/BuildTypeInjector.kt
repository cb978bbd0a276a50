package com.lorlano.daggie

/**
 * Injection entry points that exist only in the current build type; the release build adds none.
 */
interface BuildTypeInjector
