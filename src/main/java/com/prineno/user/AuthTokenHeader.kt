/*
 * Pairs an auth header key with its value; equality compares both.
 */
package com.prineno.user

data class AuthTokenHeader(val key: String, val value: String)
