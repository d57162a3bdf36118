/*
 * Holds one product and order record parsed from a JSON string, with getters and setters for its
 * fields.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
    String productId = "";
    String productName = "";
    int price = 0;
    String extra = "";
    String orderId = ""; //订单号

    /**
     * All five keys are required, and a missing key or a wrong type throws JSONException, for
     * example a non-numeric price; getInt still accepts a numeric string such as "6".
     */
    public ProductInfo(String string) throws JSONException {
        JSONObject jb = new JSONObject(string);
        productId = jb.getString("productId");
        productName = jb.getString("productName");
        price = jb.getInt("price");
        extra = jb.getString("extra");
        orderId = jb.getString("orderId");
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrice() {
        return price;
    }
    /**
     * Returns the same integer price widened to double, so 6 becomes 6.0.
     */
    public double getPrice2() {
        return price;
    }


    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
