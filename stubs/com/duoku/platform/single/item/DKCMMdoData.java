package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's China Mobile SMS channel data: keeps what it is
 * given.
 */
public class DKCMMdoData {
    private static boolean cardgameFlag;
    private String propsId;
    private String price;
    private String code;
    private String dest;
    private String channelNum;

    public static void setCardgameFlag(boolean flag) {
        cardgameFlag = flag;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }
}
