/*
 * Card-style option button that inflates its own layout and exposes properties whose setters write
 * into child views, each only when the new value differs from the old. Three properties,
 * skuDetails, summaryResourceId and durationMonths, feed one summary line showing the SKU price
 * divided by the month count, formatted in the SKU's currency. Selection state is mirrored in the
 * card's stroke color.
 */
package com.prineno.landing

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.billingclient.api.SkuDetails
import com.google.android.material.card.MaterialCardView
import com.prineno.R
import com.prineno.widget.CustomTextView
import java.text.NumberFormat
import java.util.Currency
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Observable delegate whose callback only runs when the value actually changes. */
private inline fun <T> observing(initialValue: T, crossinline onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
  object : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
      // Equal values skip the callback, so assigning a property its current value, including the
      // initial one, never touches the views.
      if (oldValue != newValue) onChange(newValue)
    }
  }

class TrialOptionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private val log: Logger = LoggerFactory.getLogger(TrialOptionButton::class.java.name)

  var showLabel by observing(false) {
    findViewById<CustomTextView>(R.id.labelView).isVisible = it
  }

  var discount by observing<String?>(null) {
    val view = findViewById<TextView>(R.id.discountLabelView)
    view.text = it
    view.isVisible = !it.isNullOrBlank()
  }

  var titleResourceId by observing<Int?>(null) {
    findViewById<TextView>(R.id.titleView).text = it?.let { resources.getString(it) }
  }

  var headline by observing<String?>(null) {
    findViewById<TextView>(R.id.headlineView).text = it
  }

  var summaryResourceId by observing<Int?>(null) {
    // Summary text depends on three properties; a change to any of them rebuilds it from the
    // current values of all three.
    refreshPriceView()
  }

  var durationMonths by observing(-1) {
    refreshPriceView()
  }

  var skuDetails by observing<SkuDetails?>(null) {
    refreshPriceView()
  }

  private fun refreshPriceView() {
    val skuDetails = skuDetails
    val summaryResourceId = summaryResourceId
    // Until both SKU and summary resource are set the summary stays cleared, so they can be
    // assigned in either order.
    if (skuDetails == null || summaryResourceId == null) {
      findViewById<TextView>(R.id.summaryView).text = null
      return
    }

    val price = try {
      // Micros to currency units, e.g. 59990000 becomes 59.99; with durationMonths 12 the
      // formatted value is about 5.00 per month.
      val price = skuDetails.priceAmountMicros.toDouble() / 1000000L
      val currencyInstance = NumberFormat.getCurrencyInstance()
      currencyInstance.currency = Currency.getInstance(skuDetails.priceCurrencyCode)
      val formattedPrice = currencyInstance.format(price/durationMonths)
      // Dollar-style symbols (e.g. "US$") are shown as a plain "$"
      if (currencyInstance.currency.symbol.contains("$")) {
        formattedPrice.replace(currencyInstance.currency.symbol, "$")
      } else {
        formattedPrice
      }
    } catch (e: IllegalArgumentException) {
      log.debug("Error manually formatting currency (code: ${skuDetails.priceCurrencyCode}), " +
        "falling back to provided price")
      skuDetails.price
    }

    findViewById<TextView>(R.id.summaryView).text = resources.getString(summaryResourceId, price)
  }

  init {
    inflate(context, R.layout.trial_option_button, this)
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    findViewById<MaterialCardView>(R.id.cardView).setStrokeColor(ContextCompat.getColor(context,
        if (selected) R.color.intro_trial_option_selected
        else R.color.intro_trial_option_unselected))
  }
}
