/*
 * Looks up the slf4j logger for a name through LoggerFactory.
 */
package com.lorlano.daggie.slf4j

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun logger(name: String): Logger = LoggerFactory.getLogger(name)
