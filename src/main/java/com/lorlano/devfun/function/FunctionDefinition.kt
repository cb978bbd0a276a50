package com.lorlano.devfun.function

import java.lang.reflect.Method

/** A developer function: its [method], and [invoke] calling it on a receiver with arguments. */
interface FunctionDefinition {
    val method: Method
    val invoke: (receiver: Any?, args: List<Any?>) -> Any?
}
