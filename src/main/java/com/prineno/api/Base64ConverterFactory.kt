package com.prineno.api

import java.lang.reflect.Type
import okio.ByteString.Companion.encodeUtf8
import retrofit2.Converter
import retrofit2.Retrofit

/** Sends a request parameter marked [Base64] as the Base64 of its UTF-8 text. */
object Base64ConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (annotations.any { it is Base64 }) Converter<Any, String> { it.toString().encodeUtf8().base64() } else null
}
