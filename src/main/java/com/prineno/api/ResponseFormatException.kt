package com.prineno.api

/** Thrown while parsing an ErrorResponse from a body that isn't an error, so the body is parsed as its own type. */
class ResponseFormatException : Exception()
