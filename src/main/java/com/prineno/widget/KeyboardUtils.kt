/*
 * Shows or hides the soft keyboard by first calling non-public InputMethodManager methods found
 * through reflection, and falls back to the public API when those are absent or throw. The
 * reflective lookups run once, on first use, and are shared by every call. The fallback only runs
 * when a focused view is supplied.
 */
package com.prineno.widget

import android.content.Context
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager

import java.lang.reflect.Method

import kotlin.reflect.KClass

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object KeyboardUtils {

  // Non-public InputMethodManager methods, looked up by reflection
  private val immShowSoftInput by lazy {
    getMethod(InputMethodManager::class, "showSoftInputUnchecked", Int::class.java, ResultReceiver::class.java)
  }
  private val immHideSoftInput by lazy {
    getMethod(InputMethodManager::class, "hideSoftInput")
  }

  private val log: Logger = LoggerFactory.getLogger(KeyboardUtils::class.java.name)

  fun tryShowSoftInput(context: Context, currentFocus: View?) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let { imm ->
      immShowSoftInput
        ?.let {
          try {
            // The arguments 0 and null match the Int and ResultReceiver parameter types used in
            // the lookup.
            it.invoke(imm, 0, null)
            // This return is reached only when invoke did not throw, and it skips the public
            // fallback.
            return@tryShowSoftInput
          } catch (ex: Exception) {
            log.error("Error showing soft input", ex)
          }
        }

      // If there is no focused view and the reflective call failed or is missing, nothing is
      // shown.
      currentFocus?.let {
        imm.showSoftInput(it, 0)
      }
    }
  }

  fun tryHideSoftInput(context: Context, currentFocus: View?) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let { imm ->
      immHideSoftInput
        ?.let {
          try {
            it.invoke(imm)
            return@tryHideSoftInput
          } catch (ex: Exception) {
            log.error("Error hiding soft input", ex)
          }
        }

      currentFocus?.let {
        imm.hideSoftInputFromWindow(it.windowToken, 0)
      }
    }
  }

  /**
   * Makes the method accessible before returning it; any Throwable during lookup is logged and
   * turns into null, so callers take their fallback path.
   */
  private fun getMethod(c: KClass<*>, name: String, vararg params: Class<*>): Method? {
    return try {
      val method = c.java.getDeclaredMethod(name, *params) ?: return null
      method.apply {
        isAccessible = true
      }
    }
    catch (t: Throwable) {
      log.error("failed to get method {} from class {}",
              name, c.java.canonicalName)
      null
    }
  }

}
