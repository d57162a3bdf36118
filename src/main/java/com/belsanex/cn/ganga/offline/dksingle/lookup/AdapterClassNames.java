/*
 * Exposes three public static final byte arrays as constants for other code to read. Declaring
 * them final fixes only the array references, so any code with access can still change individual
 * bytes inside them.
 */
package com.belsanex.cn.ganga.offline.dksingle.lookup;

public final class AdapterClassNames {
   /**
    * Each array holds byte values below 128, the same form as DKSdkManager.listenerLookupName,
    * which new String turns into a class name before passing it to ClassLoader.loadClass.
    */
   public static final byte[] lookupNameFirst = new byte[]{99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 111, 102, 102, 108, 105, 110, 101, 46, 100, 107, 115, 105, 110, 103, 108, 101, 46, 115, 116, 117, 98, 46, 83, 70, 67, 104, 97, 110, 110, 101, 108, 65, 100, 97, 112, 116, 101, 114};
   public static final byte[] lookupNameSecond = new byte[]{99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 111, 102, 102, 108, 105, 110, 101, 46, 100, 107, 115, 105, 110, 103, 108, 101, 46, 115, 116, 117, 98, 46, 83, 70, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114, 70, 97, 99, 116, 111, 114, 121};
   public static final byte[] lookupNameThird = new byte[]{99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 111, 102, 102, 108, 105, 110, 101, 46, 100, 107, 115, 105, 110, 103, 108, 101, 46, 115, 116, 117, 98, 46, 83, 70, 69, 120, 112, 97, 110, 100, 65, 100, 97, 112, 116, 101, 114};
}
