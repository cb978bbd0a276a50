/*
 * Wraps the converter for every response type so each body is first tried as an ErrorResponse. A
 * parsed error is thrown as an exception. A body that does not parse as an error goes to the next
 * converter for the requested type.
 */
package com.prineno.api

import com.squareup.moshi.JsonDataException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

object ApiErrorConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // ErrorResponse itself is excluded so that the errorConverter lookup below resolves to a
        // later factory instead of to this one.
        return if (type != ErrorResponse::class.java) {
            val delegateConverter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            val errorConverter = retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, emptyArray())

            // The body is read into a string once and rebuilt for each converter, because a
            // ResponseBody can be consumed only once.
            Converter { body ->
                body.string().let { bodyString ->
                    try {
                        errorConverter.convert(ResponseBody.create(body.contentType(), bodyString))?.let { errorResponse ->
                            if (errorResponse.description == API_ERROR_DESCRIPTION_USER_NOT_FOUND || (errorResponse.activeSubscription && !errorResponse.lottery && errorResponse.user == null)) {
                                throw UserNotFoundException(errorResponse.activeSubscription, errorResponse.preSubUser, API_ERROR_DESCRIPTION_USER_NOT_FOUND)
                            } else {
                                throw ApiException(errorResponse.key, errorResponse.description)
                            }
                        } ?: throw JsonDataException("null error response parsed")
                    } catch (e: Exception) {
                        // These exceptions mean the body is not an error response. Anything else,
                        // including the ApiException thrown above, propagates.
                        if (e is JsonDataException || e is ResponseFormatException || (e is InvocationTargetException && e.cause is ResponseFormatException)) {
                            delegateConverter.convert(ResponseBody.create(body.contentType(), bodyString))
                        } else {
                            throw e
                        }
                    }
                }
            }
        } else {
            null
        }
    }
}
