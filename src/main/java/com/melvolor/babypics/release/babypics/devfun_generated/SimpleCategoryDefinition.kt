/*
 * Holds a category's class, name, group and order, each nullable and defaulting to null;
 * data-class equality compares all four.
 */
package com.melvolor.babypics.release.babypics.devfun_generated

import com.lorlano.devfun.category.CategoryDefinition
import kotlin.reflect.KClass

internal data class SimpleCategoryDefinition(override val clazz: KClass<*>? = null, override val name: String? = null, override val group: String? = null, override val order: Int? = null) : CategoryDefinition
