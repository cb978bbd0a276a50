package com.prineno.api.models

import com.squareup.moshi.Json

/** Kind of overlay placed on a photo. Parcelled by constant name, sent by its JSON name. */
enum class OverlayType {
    @Json(name = "artwork") ARTWORK,
    @Json(name = "text") TEXT,
    @Json(name = "cutout") CUTOUT
}
