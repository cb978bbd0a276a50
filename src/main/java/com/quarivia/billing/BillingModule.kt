/*
 * Supplies a fixed list of store product ids, each paired with a billing period, to the Dagger
 * graph.
 */
package com.quarivia.billing

import com.prineno.iab.BillingPeriod
import com.prineno.iab.Sku
import dagger.Module
import dagger.Provides

@Module
class BillingModule {
    /**
     * Ids are not unique here: babypics_monthly2019 and babypics_yearly2 each appear twice with
     * different periods, so lookups by id alone can match two entries.
     */
    @Provides internal fun skus(): List<Sku> = listOf(
        Sku("babypics_monthly", BillingPeriod.MONTHLY),
        Sku("babypics_monthly2019", BillingPeriod.MONTHLY2),
        Sku("babypics_monthly2019", BillingPeriod.MONTHLY2020),
        Sku("babypics_quarterly", BillingPeriod.QUARTERLY),
        Sku("babypics_quarterly2", BillingPeriod.QUARTERLY2),
        Sku("babypics_yearly", BillingPeriod.YEARLY),
        Sku("babypics_yearly2", BillingPeriod.YEARLY2),
        Sku("babypics_yearly2", BillingPeriod.YEARLY2020),
        Sku("unlockall", BillingPeriod.LIFETIME),
        Sku("unlockallsale", BillingPeriod.LIFETIME)
    )
}
