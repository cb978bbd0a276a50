package com.lorlano.devfun.inject

/** Instances of the class may be created to call its developer functions on. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Constructable
