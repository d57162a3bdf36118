package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's China Mobile game billing channel data: keeps
 * the product id it is given.
 */
public class DKCMGBData {
    private String productId;

    public DKCMGBData() {
    }

    public DKCMGBData(String productId) {
        this.productId = productId;
    }
}
