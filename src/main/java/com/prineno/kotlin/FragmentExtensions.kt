package com.prineno.kotlin

import androidx.fragment.app.Fragment

/** The default fragment tag for the transaction. */
val Fragment.defaultTag: String
    get() = javaClass.simpleName
