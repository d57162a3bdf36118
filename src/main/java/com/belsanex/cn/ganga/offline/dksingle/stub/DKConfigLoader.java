/*
 * Loads the channel config once from a class-path resource and keeps the parsed DKConfigData in a
 * static field shared by every caller. getConfig reads the whole resource into an IPW writer,
 * hands the bytes to parseConfig and returns the cached object on later calls. It returns null
 * when the resource is missing, a read fails or parsing fails, and the next call then tries again.
 * parseConfig reads fields in a fixed order that the data file must match byte for byte.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class DKConfigLoader {
	private static DKConfigLoader instance = null;
    private static DKConfigData config = null;
	
	private DKConfigLoader() {
	}
	
	/**
	 * Lazily created single loader; it carries no state of its own, since the parsed data lives in
	 * the static config field.
	 */
	public static DKConfigLoader getInstance() {
		if (instance == null) {
			instance = new DKConfigLoader();
		}
		return instance;
	}
	
	public final DKConfigData getConfig() {
        try {
            if (config == null) {
                // The name joins two SFUtilsInterface values with the "_dksingle.data" suffix;
                // Class.getResourceAsStream resolves it against this class's package unless the
                // name starts with a slash, and a missing resource gives null, which fails on the
                // read below.
                InputStream is = DKConfigLoader.class.getResourceAsStream(SFUtilsInterface.ba() + SFUtilsInterface.cc() + "_dksingle" + ".data");
                
                IPW pw = SFUtilsInterface.iw();
                byte[] buffer = new byte[4096];
                // Copies the stream in chunks of up to 4096 bytes until read returns -1, skipping
                // zero-length reads; a 10000-byte resource, for example, can arrive as 4096, 4096
                // and 1808 bytes.
                while (true) {
                    int len = is.read(buffer, 0, buffer.length);
                    if (len < 0) break;
                    if (len > 0) {
                        pw.write(buffer, 0, len);
                    }
                }
                // parseConfig assigns the static config as it goes, so a failed parse must reset
                // it here, or a half-filled object would be cached and returned.
                if(!parseConfig(pw.toByteArray())) config = null;
            }
            return config;
        }catch(Throwable e){
            return null;
        }
    }
	/**
	 * Returns false on a header mismatch or any read error, including data that ends early; the
	 * caller then discards the partly filled object.
	 */
	private static boolean parseConfig(byte[] data){
        try{
            config = new DKConfigData();
            IPR pr = SFUtilsInterface.ir(SFUtilsInterface.d(data, 7));
            // A mismatching leading value returns false before any field is set.
            if ((int)pr.readU32() != SFUtilsInterface.m()) return false;
            
            // four header strings that are not used here
            pr.readUTF8AsStringWithLength(2);
            pr.readUTF8AsStringWithLength(2);
            pr.readUTF8AsStringWithLength(2);
            pr.readUTF8AsStringWithLength(2);
            
            // Fields follow in file order: a signed byte for mode, four booleans, two strings with
            // 2-byte length prefixes, two signed bytes and one more boolean.
            config.mode = pr.readI8();
            config.mmEnabled = pr.readBoolean();
            config.mmDoEnabled = pr.readBoolean();
            config.gbEnabled = pr.readBoolean();
            config.ybkEnabled = pr.readBoolean();
            config.mmAppId = pr.readUTF8AsStringWithLength(2);
            config.mmAppKey = pr.readUTF8AsStringWithLength(2);
            config.skinType = pr.readI8();
            config.cardGameFlag = pr.readI8();
            config.woStoreEnabled = pr.readBoolean();
            // pointCount is unsigned 16-bit, so 0 to 65535 records; zero leaves payPoints empty,
            // and every payId lookup in DKPayAdapter.pay then finds nothing.
            int pointCount = pr.readU16();
            for(int i=0;i<pointCount; i++){
                DKPayPoint point = new DKPayPoint();
                // Each record starts with a 16-bit value that is read only to move past it.
                pr.readI16();
                point.payId = pr.readU16();
                point.name = pr.readUTF8AsStringWithLength(2);
                point.priceFen = pr.readI32();
                point.description = pr.readUTF8AsStringWithLength(2);
                point.extra = pr.readUTF8AsStringWithLength(2);
                point.payCode = pr.readUTF8AsStringWithLength(2);
                point.propsId = pr.readUTF8AsStringWithLength(2);
                point.code = pr.readUTF8AsStringWithLength(2);
                point.dest = pr.readUTF8AsStringWithLength(2);
                point.channelNum = pr.readUTF8AsStringWithLength(2);
                point.gbProductId = pr.readUTF8AsStringWithLength(2);
                point.ybkProductId = pr.readUTF8AsStringWithLength(2);
                point.ybkExtra = pr.readUTF8AsStringWithLength(2);
                point.woStoreId = pr.readUTF8AsStringWithLength(2);                
                config.payPoints.add(point);
            }
            
            return true;
        }catch(Throwable t){
            return false;
        }
    }
}
