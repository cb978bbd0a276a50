package com.prineno.kotlin

import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun File.createNewFile(mkdirs: Boolean = true) {
    if (mkdirs) {
        // A file given without a parent directory has nothing to create
        parentFile?.mkdirs()
    }
    // The no-argument call resolves to File's own member, not this extension.
    createNewFile()
}
