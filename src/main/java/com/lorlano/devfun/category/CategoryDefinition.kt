package com.lorlano.devfun.category

import kotlin.reflect.KClass

/** How the functions of [clazz] are listed; null leaves a field to the default. */
interface CategoryDefinition {
    val clazz: KClass<*>?
    val name: String?
    val group: String?
    val order: Int?
}
