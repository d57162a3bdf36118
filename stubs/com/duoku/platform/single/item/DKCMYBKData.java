package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's YBK channel data: keeps what it is given.
 */
public class DKCMYBKData {
    private final String productId;
    private final String extra;

    public DKCMYBKData(String productId, String extra) {
        this.productId = productId;
        this.extra = extra;
    }
}
