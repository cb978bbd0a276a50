// Stand-in for FinestWebView (com.thefinestartist:finestwebview): shows the page in a plain WebView activity.
package com.thefinestartist.finestwebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class FinestWebView {
    class Builder(private val context: Context) {
        fun show(url: String) {
            context.startActivity(
                Intent(context, FinestWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

private const val EXTRA_URL = "url"

class FinestWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page shows in a bare WebView, unlike FinestWebView, whose screen adds a toolbar and
        // progress bar.
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }
}
