/*
 * IOException carrying the nullable API error key and description.
 */
package com.prineno.api

import java.io.IOException

open class ApiException(val key: String?, val description: String?) : IOException("key = $key, description = $description")
