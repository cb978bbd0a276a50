package com.prineno.editor

/**
 * Declaration order fixes each constant's ordinal and its position in values().
 */
internal enum class Tab {
    NONE,
    IMAGE,
    FILTER,
    BORDER
}
