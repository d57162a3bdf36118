/*
 * Drives MainActivity through Robolectric as the Unity game would, calling its do* methods and
 * pressing Back. It checks the messages sent to Unity and the calls made to the channel SDKs, both
 * read back as log lines under each class's tag through ChannelState.logs. Toasts are read through
 * ShadowToast. Each test starts from a reset ChannelState and an activity that is already created
 * and initialised, and some tests rebuild the activity to check what survives a restart.
 */
package com.xd.xc.wyddbkk.yijie.sdk;

import static com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState.last;
import static com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState;
import com.belsanex.cn.ganga.offline.dksingle.stub.DKConfigLoader;
import com.belsanex.cn.ganga.offline.dksingle.stub.DKSdkManager;
import com.duoku.platform.single.DKPlatform;
import com.xd.xc.wyddbkk.yijie.myutils.DeviceUuidFactory;
import com.xd.xc.wyddbkk.yijie.myutils.SDKConstant;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that tests can pause, resume and destroy the activity they play against.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void startGame() throws Exception {
        // Runs before setup because creating the activity already makes the init and login calls
        // that createInitsTheChannelAndLogsIn reads from the logs.
        ChannelState.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        // Names GameManager as the Unity object, so every expected Unity message below begins with
        // "GameManager.".
        game.doInit("{\"objName\":\"GameManager\",\"consumeField\":\"c\",\"noConsumeField\":\"n\"}");
    }

    @After
    public void resetChannel() throws Exception {
        ChannelState.reset();
    }

    /**
     * UnityPlayer.UnitySendMessage writes each message as one "object.method value" line under
     * this tag, so the list grows by one per message.
     */
    private static List<String> unity() {
        return logs("UnityPlayer");
    }

    /**
     * Only the id and order vary; the price of 600 reaches the pay center as 6, as
     * payAnswersTheGameWithTheProductAndTheResult checks.
     */
    private static String product(String productId, String orderId) {
        return "{\"productId\":\"" + productId + "\",\"productName\":\"gold\",\"price\":600,\"extra\":\"\",\"orderId\":\"" + orderId + "\"}";
    }

    private void back() {
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Advances the main looper's clock, running any tasks that fall due, so the two-second Back
     * window can lapse without real waiting.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void createInitsTheChannelAndLogsIn() {
        // Setup alone is enough: init runs with sandbox false in SDK_PAY mode, then bdgameInit and
        // the login.
        assertTrue(logs("DKPlatform").containsAll(List.of("init sandbox=false mode=SDK_PAY", "bdgameInit", "invokeBDLogin")));
        assertTrue(DKSdkManager.loggedIn);
    }

    @Test
    public void initNamesTheGameObjectAndAnswersWithTheChannelFlags() {
        assertEquals("GameManager", SDKConstant.Obj_Name);
        assertEquals("n", SDKConstant.NoConsume_Field);
        // Among the channel flags, only sharing is on, and the channel id is 102_1001.
        assertEquals("GameManager.OnInit {\"isCanRestore\":0,\"isCanAds\":0,\"isNeedLogin\":0,\"isNeedLogout\":0,"
                + "\"isNeedRequestProductList\":0,\"isCanShare\":1,\"SDKChannel\":\"102_1001\"}", last(unity()));
        // Invalid JSON toasts the JSONException and still answers OnInit to GameManager, so the
        // count goes from 1 to 2.
        game.doInit("not json");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
        assertEquals(2, unity().size());
        assertTrue(last(unity()).startsWith("GameManager.OnInit {"));
    }

    @Test
    public void payAnswersTheGameWithTheProductAndTheResult() {
        // No paid answer is armed here, so DKPlatform answers 3014 and the game gets result 0.
        game.doPay(product("1", "o-1"));
        assertEquals("invokePayCenterActivity name=60钻石 price=6 thirdPay=qpfangshua", last(logs("DKPlatform")));
        assertEquals("GameManager.OnPay {\"productId\":\"1\",\"result\":0}", last(unity()));
        // Arms exactly one paid answer (3010 with order bd-2); invokePayCenterActivity clears it
        // once used, so the pay after it answers result 1.
        DKPlatform.getInstance().answerPaid("bd-2");
        game.doPay(product("2", "o-2"));
        assertEquals("GameManager.OnPay {\"productId\":\"2\",\"result\":1}", last(unity()));
        game.doPay("{broken");
        // The toast is a fixed prefix followed by the raw argument.
        assertEquals("参数错误 = {broken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payBeforeLoginLogsInAndReportsTheFailure() {
        // While logged out, doPay logs in, so the last DKPlatform call is the login and not the
        // pay center, and the game gets result 0.
        DKSdkManager.loggedIn = false;
        game.doPay(product("1", "o-1"));
        assertEquals("invokeBDLogin", last(logs("DKPlatform")));
        assertEquals("GameManager.OnPay {\"productId\":\"1\",\"result\":0}", last(unity()));
        assertTrue(DKSdkManager.loggedIn);
    }

    @Test
    public void modifyGoldIsAcceptedOrAnswersZeroOnBadArguments() {
        // The accepted answer is "1_" followed by the gold amount; without src the call gives
        // "0_0".
        assertEquals("1_250", game.doModifyGold("{\"gold\":250,\"src\":\"shop\"}"));
        assertEquals("0_0", game.doModifyGold("{\"gold\":250}"));
    }

    @Test
    public void sendServerListsEachPaidOrderOnceAcrossRestarts() {
        DKPlatform.getInstance().answerPaid("bd-9");
        game.doPay(product("3", "order-9"));
        int sent = unity().size();
        // Type 2 sends nothing to Unity, so the message count stays where the pay left it.
        game.doSendServer("{\"type\":2}");
        assertEquals(sent, unity().size());
        // The new activity below still sees the order paid here, so the paid orders outlive the
        // activity.
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.doSendServer("{\"type\":1}");
        // The order list reaches Unity as a JSON array held in the string field content, hence the
        // escaped quotes.
        assertEquals("GameManager.OnSendServer {\"type\":1,\"content\":\"[{\\\"productId\\\":\\\"3\\\",\\\"orderId\\\":\\\"order-9\\\"}]\"}", last(unity()));
        again.doSendServer("{\"type\":1}");
        // The second type-1 request is empty, so each paid order is listed once.
        assertEquals("GameManager.OnSendServer {\"type\":1,\"content\":\"[]\"}", last(unity()));
    }

    @Test
    public void shareOpensTheShareSheetAndTellsWhetherTheImageWasThere() throws Exception {
        File image = File.createTempFile("share", ".png");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.chat";
        target.activityInfo.name = "org.chat.ShareActivity";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = "org.chat";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);

        game.doShare("{\"type\":2,\"title\":\"T\",\"content\":\"Play\",\"imagePath\":\"" + image.getPath() + "\",\"url\":\"u\"}");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The started activity is the chooser, and the share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.chat.ShareActivity", share.getComponent().getClassName());
        assertEquals("T", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the content and the url joined by one space.
        assertEquals("Play u", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("GameManager.OnShare {\"type\":2,\"result\":1}", last(unity()));

        game.doShare("{\"type\":2,\"title\":\"T\",\"content\":\"Play\",\"imagePath\":\"/no/such.png\",\"url\":\"u\"}");
        // With no file at the image path, no activity starts and the game gets result 0.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("GameManager.OnShare {\"type\":2,\"result\":0}", last(unity()));
    }

    @Test
    public void reportSendsOneEventOnlyWhenNamed() {
        game.doReport("{\"type\":3,\"name\":\"level_start\",\"param\":\"7\",\"description\":\"boss\"}");
        String event = last(logs("TalkingDataGA"));
        assertTrue(event.startsWith("onEvent level_start {"));
        assertTrue(event.contains("type=3") && event.contains("param=7") && event.contains("description=boss"));
        game.doReport("{\"type\":3}");
        // The report without a name adds no onEvent, so the count stays at the one from the named
        // report.
        assertEquals(1, logs("TalkingDataGA").stream().filter(m -> m.startsWith("onEvent")).count());
    }

    @Test
    public void deviceUuidAndMetaDataStayPut() {
        String uuid = game.doDeviceUUID();
        assertEquals(uuid, game.doDeviceUUID());
        // A new DeviceUuidFactory on the same context gives the same UUID that doDeviceUUID
        // returned.
        assertEquals(uuid, new DeviceUuidFactory(game).getDeviceUuid().toString());
        assertEquals("baidu", game.doGetMetaData("CHANNEL_NAME"));
    }

    @Test
    public void channelGatedCallsAnswerAsTheFlagsSay() {
        int sent = unity().size();
        game.doAds(1);
        assertEquals("不需要播放广告", ShadowToast.getTextOfLatestToast());
        assertFalse(game.doIsHasAds(1));
        game.doLogin(0);
        assertEquals("不需要登录", ShadowToast.getTextOfLatestToast());
        game.doLogout();
        assertEquals("不需要登出", ShadowToast.getTextOfLatestToast());
        game.doRestore("{\"productList\":[]}");
        assertEquals("不需要恢复内购", ShadowToast.getTextOfLatestToast());
        game.doRequestProductList("{}");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("productList"));
        game.doCleanPushMessage("{}");
        game.doPushMessage("{}");
        game.doRequestReview();
        // The five toasts are those of the ads, login, logout, restore and product-list calls, so
        // the push, clean-push and review calls show none.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(sent, unity().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuitsThroughTheChannel() {
        // Every press follows a 2.5-second wait except the second press of a pair, so only presses
        // at the same clock time fall within two seconds.
        wait(2500);
        back();
        wait(2500);
        back();
        assertFalse(logs("DKPlatform").contains("bdgameExit"));
        wait(2500);
        back();
        back();
        assertTrue(logs("DKPlatform").contains("bdgameExit"));
        // With gbEnabled still false, quitting goes only through bdgameExit, and OnQuit carries an
        // empty value.
        assertTrue(logs("GameInterface").isEmpty());
        assertEquals("GameManager.OnQuit ", last(unity()));

        // Turning on gbEnabled sends the quit through GameInterface.exit, which confirms at once,
        // so OnQuit reaches Unity a second time.
        DKConfigLoader.getInstance().getConfig().gbEnabled = true;
        wait(2500);
        back();
        back();
        assertEquals(List.of("exit"), logs("GameInterface"));
        assertEquals(2, unity().stream().filter(m -> m.contains("OnQuit")).count());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        controller.pause();
        assertEquals("pauseBaiduMobileStatistic", last(logs("DKPlatform")));
        controller.resume();
        assertEquals("resumeBaiduMobileStatistic", last(logs("DKPlatform")));
        controller.pause().stop().destroy();
        assertEquals("stopSuspenstionService", last(logs("DKPlatform")));
    }
}
