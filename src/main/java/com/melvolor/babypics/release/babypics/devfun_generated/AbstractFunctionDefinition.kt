/*
 * Makes function definitions equal, hash alike and print by their method alone.
 */
package com.melvolor.babypics.release.babypics.devfun_generated

import com.lorlano.devfun.function.FunctionDefinition

abstract class AbstractFunctionDefinition : FunctionDefinition {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any FunctionDefinition implementation, not only subclasses of this class.
        if (other !is FunctionDefinition) return false
        return method == other.method
    }

    override fun hashCode(): Int {
        return method.hashCode()
    }

    override fun toString(): String {
        return "FunctionDefinition($method)"
    }
}
