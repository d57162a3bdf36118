/*
 * Robolectric tests of the dksingle channel rules: reading the shipped config and rejecting a
 * changed header, which pay requests reach the pay center, how each pay-center answer maps to a
 * listener outcome and a record in sf_records.dat, and the factory's adapter reuse. Channel
 * statics carry over between tests, so ChannelState.reset runs both before and after each test.
 * The outcomes list collects listener calls in order, so a whole sequence can be compared in one
 * assertion.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import static com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {
    private Activity activity;
    private final List<String> outcomes = new ArrayList<>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        @Override
        public void onSuccess(String result) {
            outcomes.add("success");
        }

        @Override
        public void onFailed(String result) {
            outcomes.add("failed");
        }

        @Override
        public void onCanceled(String result) {
            outcomes.add("canceled");
        }
    };

    @Before
    public void startActivity() throws Exception {
        ChannelState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetChannel() throws Exception {
        ChannelState.reset();
    }

    @Test
    public void shippedConfigParsesAndAWrongHeaderNumberIsRejected() throws Exception {
        // Config from the shipped asset: mode 1, every carrier billing flag off, and three pay
        // points.
        DKConfigData config = DKConfigLoader.getInstance().getConfig();
        assertEquals(1, config.mode);
        assertFalse(config.mmEnabled || config.mmDoEnabled || config.gbEnabled || config.ybkEnabled || config.woStoreEnabled);
        assertEquals(3, config.payPoints.size());
        DKPayPoint second = config.payPoints.get(1);
        assertEquals(2, second.payId);
        assertEquals("300钻石", second.name);
        // Prices are held in fen, so 2800 here is 28 yuan.
        assertEquals(2800, second.priceFen);
        assertEquals("300颗钻石", second.description);

        byte[] data = DKConfigLoader.class.getResourceAsStream("/assets/ganga_dksingle.data").readAllBytes();
        // Flipping the low bit of byte 7 must be enough for the private parseConfig, called by
        // reflection, to reject the data.
        data[7] ^= 1;
        Method parse = DKConfigLoader.class.getDeclaredMethod("parseConfig", byte[].class);
        parse.setAccessible(true);
        assertFalse((Boolean) parse.invoke(null, (Object) data));
    }

    @Test
    public void payCenterIsAskedOnlyForAKnownPointWithThirdPayOnlyWhenNoCarrierIsOn() {
        // Pay needs the logged-in static, so it is set directly here.
        DKSdkManager.loggedIn = true;
        DKConfigData config = DKConfigLoader.getInstance().getConfig();
        // Point 1 is given 650 fen so the later log shows the conversion: 650 fen appears as
        // price=6, whole yuan with the fraction dropped.
        config.payPoints.get(0).priceFen = 650;
        // An unknown id 99 and a non-numeric id must lead to no pay-center call at all.
        new DKPayAdapter().pay(activity, "99", listener);
        new DKPayAdapter().pay(activity, "abc", listener);
        assertFalse(String.join("\n", logs("DKPlatform")).contains("invokePayCenterActivity"));

        new DKPayAdapter().pay(activity, "1", listener);
        // With every carrier flag off, a third-pay channel name goes to the pay center.
        assertEquals("invokePayCenterActivity name=60钻石 price=6 thirdPay=qpfangshua", ChannelState.last(logs("DKPlatform")));
        // Turning on a single carrier flag is enough to make thirdPay null.
        config.woStoreEnabled = true;
        new DKPayAdapter().pay(activity, "1", listener);
        assertEquals("invokePayCenterActivity name=60钻石 price=6 thirdPay=null", ChannelState.last(logs("DKPlatform")));
    }

    @Test
    public void eachPayAnswerReachesTheListenerOnceAndKeepsOneRecord() throws Exception {
        DKSdkManager manager = DKSdkManager.getInstance(activity);
        manager.payPoint = DKConfigLoader.getInstance().getConfig().payPoints.get(0);
        manager.sdkContext = activity;
        manager.payListener = listener;
        // A function_code 7000 message goes in before any pay answer and adds no outcome: seven
        // answers below give exactly seven outcomes.
        manager.onResponse("{\"function_code\":7000}");
        int[] codes = {3010, 3011, 3012, 3013, 3014, 3015, 3999};
        // 3010 is the only success; 3012 and 3014 count as cancellations; 3011, 3013, 3015 and an
        // unlisted code such as 3999 count as failures.
        List<String> expected = Arrays.asList("success", "failed", "canceled", "failed", "canceled", "failed", "failed");
        for (int code : codes) {
            // awaitingOrder is raised again before each answer, so each of the seven codes is
            // handled as the answer to an order.
            manager.awaitingOrder = true;
            manager.onResponse("{\"function_status_code\":" + code + ",\"bd_order_id\":\"bd-1\"}");
        }
        assertEquals(expected, outcomes);

        // Records are read back from the files folder in the order they were written.
        IPR record = SFUtilsInterface.ir(Files.readAllBytes(new File(activity.getFilesDir(), "sf_records.dat").toPath()));
        for (String outcome : expected) {
            // Each record is type 102, a length, two unsigned 32-bit values, 1, channel type 21,
            // the channel name with a 2-byte length, 600, a 16-bit status, two more 32-bit values,
            // then the message with a 2-byte length.
            assertEquals(102, record.readI32());
            int length = record.readI32();
            record.readU32();
            record.readU32();
            assertEquals(1, record.readI32());
            assertEquals(21, record.readI32());
            assertEquals("dksingle", record.readUTF8AsStringWithLength(2));
            assertEquals(600, record.readI32());
            // Status is 0 for success and 65535 (all 16 bits set) for every other outcome,
            // cancellations included.
            assertEquals(outcome.equals("success") ? 0 : 65535, record.readU16());
            record.readU32();
            record.readU32();
            String message = record.readUTF8AsStringWithLength(2);
            // The length counts everything after the type and length fields: 4+4+4+4+10+4+2+4+4+2
            // = 42 fixed bytes plus the message, so a 10-byte message gives 52.
            assertEquals(42 + message.getBytes(StandardCharsets.UTF_8).length, length);
        }
    }

    @Test
    public void factoryHandsOutOneAdapterOfEachKind() {
        SFChannelAdapter factory = new SFChannelAdapter();
        assertTrue(factory.createBasicAdapter(activity, "") instanceof DKBasicAdapter);
        // Asking again with null context and params returns the same instance, so the factory
        // keeps one adapter of each kind.
        assertSame(factory.createBasicAdapter(activity, ""), factory.createBasicAdapter(null, null));
        assertTrue(factory.createPayAdapter(activity, "") instanceof DKPayAdapter);
        assertSame(factory.createPayAdapter(activity, ""), factory.createPayAdapter(null, null));
        assertSame(factory.createLogoAdapter(activity, ""), factory.createLogoAdapter(null, null));
        // The logo adapter supplies no animation view.
        assertNull(factory.createLogoAdapter(activity, "").getAnimationView(activity, false, null));
        // Type 21 is the same number the pay records above carry.
        assertEquals(21, factory.getType());
        assertNotEquals(0L, factory.getId());
        // The id is non-zero and the same for every factory instance.
        assertEquals(factory.getId(), new SFChannelAdapter().getId());
        // pl strips braces and dashes and reads the rest as unsigned hex: "{01234567-89ABCDEF}"
        // gives 0x0123456789ABCDEF.
        assertEquals(0x0123456789ABCDEFL, SFUtilsInterface.pl("{01234567-89ABCDEF}"));
    }
}
