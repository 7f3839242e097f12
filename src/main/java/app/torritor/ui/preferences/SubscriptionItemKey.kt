/*
 * Turns a key function over index and product into an index-only key lookup against a fixed
 * product list.
 */
package app.torritor.ui.preferences

import com.android.billingclient.api.ProductDetails

internal class SubscriptionItemKey(
    private val key: (Int, ProductDetails) -> Any,
    private val items: List<ProductDetails>,
) : (Int) -> Any {
    /**
     * The index must be within items, because an out-of-range index makes the list lookup throw.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
