package com.lorlano.devfun.generated

import com.lorlano.devfun.category.CategoryDefinition
import com.lorlano.devfun.function.FunctionDefinition
import com.lorlano.devfun.reference.ReferenceDefinition

/** The developer functions of an app, grouped into categories. */
interface DevFunGenerated {
    val categoryDefinitions: List<CategoryDefinition>
    val functionDefinitions: List<FunctionDefinition>
    val referenceDefinitions: List<ReferenceDefinition>
}
