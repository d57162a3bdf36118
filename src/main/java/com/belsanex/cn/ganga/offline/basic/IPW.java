package com.belsanex.cn.ganga.offline.basic;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Growing byte writer; numbers are written big-endian, the order IPR reads.
 */
public class IPW {
    private byte[] buffer = new byte[64];
    private int length = 0;

    private void ensure(int more) {
        if (length + more > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + more));
        }
    }

    private void writeBigEndian(long value, int bytes) {
        ensure(bytes);
        for (int i = bytes - 1; i >= 0; i--) {
            buffer[length++] = (byte) (value >>> (8 * i));
        }
    }

    public void write(byte[] data, int offset, int len) {
        ensure(len);
        System.arraycopy(data, offset, buffer, length, len);
        length += len;
    }

    public void writeI16(int value) {
        writeBigEndian(value, 2);
    }

    public void writeI32(int value) {
        writeBigEndian(value, 4);
    }

    public void writeU32(long value) {
        writeBigEndian(value, 4);
    }

    public void writeI64(long value) {
        writeBigEndian(value, 8);
    }

    /**
     * The UTF-8 bytes of text after their count, written in prefixBytes bytes.
     */
    public void writeUTF8WithLength(String text, int prefixBytes) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        writeBigEndian(bytes.length, prefixBytes);
        write(bytes, 0, bytes.length);
    }

    /**
     * Overwrites the four bytes at offset, which must already have been written.
     */
    public void writeI32At(int value, int offset) {
        int end = length;
        length = offset;
        writeBigEndian(value, 4);
        length = end;
    }

    public int getLength() {
        return length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, length);
    }
}
