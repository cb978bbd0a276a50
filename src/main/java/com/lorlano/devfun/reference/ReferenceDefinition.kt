package com.lorlano.devfun.reference

/** A reference to code that developer functions may point at. */
interface ReferenceDefinition
