/*
 * Keeps a pay item's fields; only title, price and third-pay tag are readable.
 */
package com.duoku.platform.single.item;

/**
 * Stand-in for the Duoku single-player pay SDK's pay item: keeps what it is given.
 */
public class GamePropsInfo {
    private final String title;
    private final String price;
    private final String description;
    private final String extra;
    private String thirdPay;

    public GamePropsInfo(String title, String price, String description, String extra) {
        this.title = title;
        this.price = price;
        this.description = description;
        this.extra = extra;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getThirdPay() {
        return thirdPay;
    }
}
