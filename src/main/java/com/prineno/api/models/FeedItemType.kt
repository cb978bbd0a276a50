package com.prineno.api.models

import com.squareup.moshi.Json

/** What a feed card shows and where a tap leads. Parcelled by constant name, sent by its JSON name. */
enum class FeedItemType {
    @Json(name = "inspiration") INSPIRATION,
    @Json(name = "promote_url") PROMOTE_URL,
    @Json(name = "promote_category") PROMOTE_CATEGORY,
    @Json(name = "promote_subcategory") PROMOTE_SUBCATEGORY
}
