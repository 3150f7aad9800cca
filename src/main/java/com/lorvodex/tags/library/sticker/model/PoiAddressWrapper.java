/*
 * Holds one AddressBean whose reference is fixed at construction, where null throws; getAddress
 * returns that same object, not a copy.
 */
package com.lorvodex.tags.library.sticker.model;

import com.lorvodex.tags.library.entity.AddressBean;

import kotlin.jvm.internal.Intrinsics;

public final class PoiAddressWrapper {
    public final AddressBean address;

    public PoiAddressWrapper(AddressBean addressBean) {
        Intrinsics.checkParameterIsNotNull(addressBean, "addressBean");
        this.address = addressBean;
    }

    public final AddressBean getAddress() {
        return this.address;
    }
}
