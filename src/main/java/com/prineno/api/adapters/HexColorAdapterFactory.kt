/*
 * Handles @HexColor on the boxed Integer type, such as a nullable Int property.
 */
package com.prineno.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object HexColorAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val hasHexColor = annotations.any {
            it is HexColor
        }

        return when {
            // Delegates to the adapter Moshi finds for primitive int with the same qualifiers, and
            // nullSafe passes JSON null through as null.
            hasHexColor && type == java.lang.Integer::class.java -> moshi.adapter<Int>(Integer.TYPE, annotations)
                    .nullSafe()
            else -> null
        }
    }
}
