package com.prineno.user

/** Whom the app is for, as picked on the landing screen; eventCode names it in analytics events. */
enum class UserMode(val eventCode: String) {
    NONE("none"),
    BABY("baby"),
    PREGNANT("pregnant")
}
