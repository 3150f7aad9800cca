/*
 * Gson model holding the list under "orders" and a count under "total"; unlike the keyword list,
 * total has no setter here.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OrderList {

    @SerializedName(value = "orders")
    public final List<GoodsItem> orders = CollectionsKt.emptyList();

    @SerializedName(value = "total")
    public int total;

    public final List<GoodsItem> getOrders() {
        return this.orders;
    }

    public final int getTotal() {
        return this.total;
    }
}
