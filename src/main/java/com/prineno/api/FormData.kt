package com.prineno.api

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Format a string as form data, for a multipart request. */
fun String.toFormData(that: String): MultipartBody.Part {
    // Plain text field: the part has a name and value but no filename.
    return MultipartBody.Part.createFormData(this, that)
}

/** Format a file as JPG form data, for a multipart request. */
fun String.toJpgFormData(file: File): MultipartBody.Part {
    // Always labelled image/jpeg, whatever the file holds; the file's own name becomes the part's
    // filename.
    val body: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
    return MultipartBody.Part.createFormData(this, file.name, body)
}
