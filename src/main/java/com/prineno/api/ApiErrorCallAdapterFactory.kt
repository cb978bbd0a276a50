/*
 * Lets Retrofit endpoints return Completable. Their bodies are parsed as SuccessResponse through
 * the normal converter chain, so error bodies still fail the call, and then the parsed value is
 * discarded.
 */
package com.prineno.api

import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

object ApiErrorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
            if (returnType == Completable::class.java) {
                // nextCallAdapter skips this factory and asks the later ones to adapt
                // Observable<SuccessResponse>.
                @Suppress("UNCHECKED_CAST")
                val delegateCallAdapter = retrofit.nextCallAdapter(this,
                        Types.newParameterizedType(Observable::class.java, SuccessResponse::class.java),
                        annotations
                ) as CallAdapter<Any?, Observable<SuccessResponse>>
                object : CallAdapter<Any?, Completable> {
                    override fun responseType(): Type = SuccessResponse::class.java
                    override fun adapt(call: Call<Any?>): Completable {
                        return delegateCallAdapter.adapt(call).ignoreElements()
                    }
                }
            } else {
                // Any other return type falls through to the next factory.
                null
            }
}
