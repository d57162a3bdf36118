package com.belsanex.cn.ganga.offline.basic;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reader for what IPW writes: big-endian numbers and length-prefixed UTF-8 text. Reading past the
 * end throws.
 */
public class IPR {
    private final ByteBuffer data;

    public IPR(byte[] data) {
        this.data = ByteBuffer.wrap(data);
    }

    public int readI8() {
        return data.get();
    }

    public boolean readBoolean() {
        return data.get() != 0;
    }

    public int readI16() {
        return data.getShort();
    }

    public int readU16() {
        return data.getShort() & 0xFFFF;
    }

    public int readI32() {
        return data.getInt();
    }

    public long readU32() {
        return data.getInt() & 0xFFFFFFFFL;
    }

    /**
     * UTF-8 text whose byte count stands before it in prefixBytes bytes.
     */
    public String readUTF8AsStringWithLength(int prefixBytes) {
        int len = 0;
        for (int i = 0; i < prefixBytes; i++) {
            len = (len << 8) | (data.get() & 0xFF);
        }
        byte[] bytes = new byte[len];
        data.get(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
