package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's China Mobile MM channel data: keeps what it is
 * given.
 */
public class DKCMMMData {
    private final String appId;
    private final String appKey;
    private int skin;
    private String paycode;

    public DKCMMMData(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setSKIN(int skin) {
        this.skin = skin;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }
}
