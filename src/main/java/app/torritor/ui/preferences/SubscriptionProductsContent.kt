/*
 * Builds lazy-list rows from the subscription products held in the products state, one row per
 * ProductDetails. Each row is titled with its 1-based position and product name. Tapping a row
 * closes the subscription dialog, then asks SubscriptionUtils to purchase that row's productId.
 */
package app.torritor.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.torritor.ui.preferences.components.PreferenceTemplate
import app.torritor.util.SubscriptionUtils

import com.android.billingclient.api.ProductDetails

internal class SubscriptionProductsContent(
    private val products: State<List<ProductDetails>>,
    private val showSubscriptionDialog: MutableState<Boolean>,
    private val subscriptionUtils: SubscriptionUtils,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once per call, and both the item count and each item's lookup use this
        // same list.
        val list = products.value
        lazyColumn.items(
            count = list.size,
            itemContent = { index ->
                val details = list[index]
                PreferenceTemplate(
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                showSubscriptionDialog.value = false
                                subscriptionUtils.makePurchase(details.productId)
                            },
                        ),
                    title = {
                        Text(
                            text = "${index + 1} - ${details.name}",
                        )
                    },
                )
            },
        )
    }
}
