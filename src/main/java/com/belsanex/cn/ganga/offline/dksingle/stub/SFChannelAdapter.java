/*
 * Implements SFIAdapterFactory for this channel, reporting type 21 and an id built from a byte
 * array. Each create method builds its adapter on the first call and returns the same object
 * afterward, ignoring context and params. The cached adapters belong to this factory instance, so
 * a second factory makes new ones. DKSdkManager.reportResult also passes this class's name to
 * SFUtilsInterface.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

public class SFChannelAdapter implements SFIAdapterFactory {

    // ADAPTER ID
    private static final byte[] id = new byte[]{123, 54, 67, 57, 57, 57,
            49, 67, 50, 45, 53, 70, 70, 48, 51, 66, 55, 52, 125 };

    private DKBasicAdapter basicAdapterDKSingle;
    private NullLogoAdapter logoAdapterDKSingle;
    private DKPayAdapter payAdapterDKSingle;

    @Override
    public SFBasicAdapter createBasicAdapter(Context context, String params) {
        DKBasicAdapter adapter = null;

        // If construction throws, the stack trace is printed and null is returned; the other two
        // create methods follow the same pattern.
        try {
            if (basicAdapterDKSingle == null) {
                basicAdapterDKSingle = new DKBasicAdapter();
            }
            adapter = basicAdapterDKSingle;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adapter;
    }

    @Override
    public SFILogoAdapter createLogoAdapter(Context context, String params) {
        NullLogoAdapter adapter = null;

        try {
            if (logoAdapterDKSingle == null) {
                logoAdapterDKSingle = new NullLogoAdapter();
            }
            adapter = logoAdapterDKSingle;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adapter;
    }

    @Override
    public SFPayAdapter createPayAdapter(Context context, String params) {
        DKPayAdapter adapter = null;

        try {
            if (payAdapterDKSingle == null) {
                payAdapterDKSingle = new DKPayAdapter();
            }
            adapter = payAdapterDKSingle;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adapter;
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    public long getId() {
        // The id bytes are turned into a new String on each call before being passed to
        // SFUtilsInterface.pl, whose result is returned.
        return SFUtilsInterface.pl(new String(id));
    }
}
