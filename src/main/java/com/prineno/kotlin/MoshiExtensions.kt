/*
 * Reads and writes JSON with a Moshi adapter through buffered Okio streams; the File overloads
 * open a stream and hand it to the stream overloads, which close it when done.
 */
package com.prineno.kotlin

import com.squareup.moshi.JsonAdapter

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import okio.buffer
import okio.sink
import okio.source

fun <T> JsonAdapter<T>.fromJson(file: File): T? {
    return fromJson(FileInputStream(file))
}

fun <T> JsonAdapter<T>.fromJson(inputStream: InputStream): T? {
    return inputStream.use { stream -> fromJson(stream.source().buffer()) }
}

fun <T> JsonAdapter<T>.toJson(file: File, value: T) {
    toJson(FileOutputStream(file), value)
}

fun <T> JsonAdapter<T>.toJson(outputStream: OutputStream, value: T) {
    outputStream.use { stream ->
        val sink = stream.sink().buffer()
        toJson(sink, value)
        // use closes only the underlying stream, not the buffered sink, so bytes still held in the
        // Okio buffer must be flushed first.
        sink.flush()
    }
}
