/*
 * One purchasable item read by DKConfigLoader; DKPayAdapter.pay matches it by payId and copies its
 * other fields into the SDK data objects, and reportResult reports its payId and priceFen.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

class DKPayPoint {
    int payId;
    String name;
    int priceFen;
    String description;
    String extra;  
    String payCode;
    String propsId;
    String code;
    String dest;
    String channelNum;
    String gbProductId;
    String ybkProductId;
    String ybkExtra;
    String woStoreId;
}
