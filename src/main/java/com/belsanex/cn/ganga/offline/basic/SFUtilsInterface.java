package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Shared helpers of the channel layer: byte writer and reader, where the channel config lies and
 * how it is framed, this run's id, adapter class facts, and the queue of pay records.
 */
public class SFUtilsInterface {
    /** The number that a channel config must start with. */
    private static final int CONFIG_MAGIC = 0x53464344;
    /** This build has no report server: records are appended to this file in the files folder. */
    static final String RECORD_FILE = "sf_records.dat";

    private static final List<byte[]> records = new ArrayList<byte[]>();
    private static long runId = 0;
    private static volatile boolean paying = false;

    public static IPW iw() {
        return new IPW();
    }

    public static IPR ir(byte[] data) {
        return new IPR(data);
    }

    /** Class-path folder of the channel configs. */
    public static String ba() {
        return "/assets/";
    }

    /** Name prefix of the channel configs. */
    public static String cc() {
        return "ganga";
    }

    /** The body of a framed file: what follows its header of headerLength bytes. */
    public static byte[] d(byte[] data, int headerLength) {
        return Arrays.copyOfRange(data, headerLength, data.length);
    }

    public static int m() {
        return CONFIG_MAGIC;
    }

    /** Keeps whether a payment is under way. */
    public static void sp(boolean isPaying) {
        paying = isPaying;
    }

    /** Queues the first length bytes of record. */
    public static void a(byte[] record, int length) {
        synchronized (records) {
            records.add(Arrays.copyOf(record, length));
        }
    }

    /** Hands the queued records on to the record file and empties the queue. */
    public static void up(Context context) throws IOException {
        synchronized (records) {
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), RECORD_FILE), true);
            try {
                for (byte[] record : records) {
                    out.write(record);
                }
            } finally {
                out.close();
            }
            records.clear();
        }
    }

    /** This run's id, a random number made once. */
    public static synchronized long gi() {
        if (runId == 0) {
            runId = new Random().nextLong();
        }
        return runId;
    }

    /** The type number of the adapter factory class named, or 0 when it can't be made. */
    public static int gv(String className) {
        try {
            return ((SFIAdapterFactory) Class.forName(className).newInstance()).getType();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The channel name of an adapter class: the package part before ".stub". */
    public static String gc(String className) {
        String pkg = className.substring(0, className.lastIndexOf(".stub"));
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    /** An id of hex digits in braces, with any dashes, as a number. */
    public static long pl(String id) {
        return Long.parseUnsignedLong(id.replaceAll("[{}\\-]", ""), 16);
    }
}
