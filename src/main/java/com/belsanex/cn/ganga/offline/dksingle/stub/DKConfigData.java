/*
 * Fields filled by DKConfigLoader.parseConfig in read order; payPoints starts empty and gains one
 * DKPayPoint per record.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import java.util.ArrayList;
import java.util.List;

public class DKConfigData {
    int mode;
    public boolean mmEnabled;
    boolean mmDoEnabled;
    public boolean gbEnabled;
    boolean ybkEnabled;
    String mmAppId;
    String mmAppKey;
    int skinType;
    int cardGameFlag;
    boolean woStoreEnabled;
    List<DKPayPoint> payPoints = new ArrayList<DKPayPoint>();
}
