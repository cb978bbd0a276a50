/*
 * Enumerates four tab values, NONE, IMAGE, FILTER and BORDER.
 */
package com.prineno.editor

enum class Tab {
    NONE,
    IMAGE,
    FILTER,
    BORDER
}
