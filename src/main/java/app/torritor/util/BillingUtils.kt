/*
 * Connects to Play Billing, queries product details for a fixed list of ids of one product type,
 * and publishes what the query returns in a StateFlow. A purchase looks up a published product by
 * id and starts the billing flow for it. Order matters: products stays empty until billingSetup
 * has connected with an OK result and the query has answered, so makePurchase does nothing before
 * then. DonationUtils and SubscriptionUtils only fix the type and the ids. Purchase updates are
 * logged and nothing more.
 */
package app.torritor.util

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Play Billing for one kind of product: once connected it queries the products and publishes
 * them through products; a purchase starts the billing flow for one of them.
 */
open class BillingUtils(
    private val activity: Activity,
    private val productType: String,
    private val productIds: List<String>,
) {
    /**
     * The purchases listener only logs the response code; no purchase is acknowledged or recorded
     * here.
     */
    private val billingClient = BillingClient.newBuilder(activity)
        .setListener { result, _ -> Log.d(TAG, "Purchases updated: ${result.responseCode}") }
        .enablePendingPurchases()
        .build()
    private val _products = MutableStateFlow<List<ProductDetails>>(emptyList())
    val products: StateFlow<List<ProductDetails>> = _products

    /**
     * The connection is asynchronous. queryProducts runs only from an OK setup callback, so when
     * billing is unavailable or fails, products stays empty.
     */
    fun billingSetup() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                } else {
                    Log.d(TAG, "Billing unavailable: ${billingResult.debugMessage}")
                }
            }

            // A disconnect does nothing: there is no reconnect, and products keeps whatever it
            // last held.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
            },
        ).build()
        // Only an OK result replaces products. A failed query leaves the previous list, which is
        // empty at first.
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                _products.value = details
            }
        }
    }

    fun launchBillingFlow(productDetails: ProductDetails) {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // In-app products have no subscription offers, so the null here sets no token. For a
        // subscription, the first offer's token is used.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        billingClient.launchBillingFlow(activity, params)
    }

    fun makePurchase(productId: String) {
        // An id that is not among the published products does nothing. This covers a purchase made
        // before the query answers, and an id belonging to the other subclass's list.
        products.value.firstOrNull { it.productId == productId }?.let(::launchBillingFlow)
    }

    private companion object {
        const val TAG = "BillingUtils"
    }
}

class DonationUtils(activity: Activity) :
    BillingUtils(activity, BillingClient.ProductType.INAPP, listOf("donation_small", "donation_medium", "donation_large"))

class SubscriptionUtils(activity: Activity) :
    BillingUtils(activity, BillingClient.ProductType.SUBS, listOf("subscription_monthly", "subscription_yearly"))
