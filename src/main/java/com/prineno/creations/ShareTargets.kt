/*
 * Builds ACTION_SEND intents that share one image URI. createBaseIntent sets the image MIME type,
 * the stream extra and the new-task flag. getGenericShareIntent adds a text and a subject from
 * string resources, and the SMS and email variants start from that. The Facebook, Instagram and
 * Twitter variants start from the bare base intent instead and each pins the intent to one
 * package, so they carry no subject.
 */
package com.prineno.creations

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import android.provider.Telephony
import com.prineno.R

private const val TYPE_IMAGE = "image/*"
private const val TWITTER_PREFILL = "#%s @%s"
internal const val FACEBOOK_PACKAGE = "com.facebook.katana"
internal const val INSTAGRAM_PACKAGE = "com.instagram.android"
internal const val TWITTER_PACKAGE = "com.twitter.android"

private const val TYPE_EMAIL_IMAGE = "message/rfc822"
private const val SMS_BODY = "sms_body"
private val URI_MAIL = "mailto:"

/**
 * When there is no default SMS app, no package is set. The same resource text also goes under
 * sms_body, an extra key that SMS apps read as well as EXTRA_TEXT.
 */
internal fun Context.getSmsIntent(imageUri: Uri) =
    getGenericShareIntent(imageUri).apply {
        Telephony.Sms.getDefaultSmsPackage(this@getSmsIntent)?.let { setPackage(it) }
        putExtra(SMS_BODY, this@getSmsIntent.getString(R.string.made_with))
    }

internal fun Context.getEmailIntent(imageUri: Uri) =
    getGenericShareIntent(imageUri).apply {
        data = Uri.parse(URI_MAIL)
        type = TYPE_EMAIL_IMAGE
    }

internal fun Context.getGenericShareIntent(imageUri: Uri) =
    createBaseIntent(imageUri).apply {
        putExtra(EXTRA_TEXT, this@getGenericShareIntent.getString(R.string.made_with))
        putExtra(EXTRA_SUBJECT, this@getGenericShareIntent.getString(R.string.share_email_sub))
    }

/**
 * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an Activity.
 */
internal fun createBaseIntent(imageUri: Uri): Intent =
    Intent(ACTION_SEND)
        .apply {
            type = TYPE_IMAGE
            putExtra(EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

internal fun getFacebookIntent(imageUri: Uri): Intent =
    createBaseIntent(imageUri)
        .apply { `package` = FACEBOOK_PACKAGE }

internal fun getInstagramIntent(imageUri: Uri): Intent =
    createBaseIntent(imageUri)
        .apply { `package` = INSTAGRAM_PACKAGE }

internal fun getTwitterIntent(imageUri: Uri): Intent =
    createBaseIntent(imageUri)
        .apply {
            putExtra(
                EXTRA_TEXT, TWITTER_PREFILL.format("ExampleStudio", "ExampleStudio")
            )
            `package` = TWITTER_PACKAGE
        }
