package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's China Unicom WoStore channel data: keeps the
 * product id it is given.
 */
public class DKCpWoStoreData {
    private String productId;

    public DKCpWoStoreData() {
    }

    public DKCpWoStoreData(String productId) {
        this.productId = productId;
    }
}
