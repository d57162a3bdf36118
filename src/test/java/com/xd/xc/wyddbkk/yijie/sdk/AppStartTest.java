/*
 * Robolectric tests of app start and the Android glue: the application's startup inits, the splash
 * and carrier screens, the WeChat entry activities, the runtime permission flow, and the network,
 * digest and HTTP helpers. Messages logged under tags such as DKPlatform, TalkingDataGA and MobSDK
 * serve as the record of which SDK calls were made, and ChannelState.logs reads them back.
 * ChannelState.reset after each test puts the channel statics back.
 */
package com.xd.xc.wyddbkk.yijie.sdk;

import static com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cmgame.billing.api.GameOpenActivity;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.belsanex.cn.ganga.offline.dksingle.stub.ChannelState;
import com.belsanex.cn.ganga.offline.dksingle.stub.DKConfigLoader;
import com.belsanex.cn.ganga.offline.helper.MiguActivity;
import com.belsanex.cn.ganga.offline.helper.SFOfflineSplashActivity;
import com.sun.net.httpserver.HttpServer;
import com.xd.kk.wyddbkk.baidu.R;
import com.xd.xc.wyddbkk.yijie.myutils.AndroidPermissionUtils;
import com.xd.xc.wyddbkk.yijie.myutils.AndroidUtils;
import com.xd.xc.wyddbkk.yijie.myutils.HttpUtils;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void resetChannel() throws Exception {
        ChannelState.reset();
    }

    @Test
    public void appStartReadsTheConfigAndInitsTheSdks() throws Exception {
        // Robolectric creates the manifest's application class before the test runs, so its
        // startup calls are already in the logs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        // Base init has run, but the MM install step has not, since the shipped config has MM off.
        assertTrue(logs("DKPlatform").contains("invokeBDInitApplication"));
        assertFalse(logs("DKPlatform").contains("invokeMMHelperInstall"));
        // TalkingData is initialised exactly once, with TalkingDataManager's AppId and channel id
        // 1001.
        assertEquals(List.of("init appId=wyddbkk_dksingle channelId=1001"), logs("TalkingDataGA"));
        assertEquals(List.of("init com.xd.kk.wyddbkk.baidu"), logs("MobSDK"));

        // MM is turned on in the already loaded config and a fresh application is attached, which
        // shows that the MM install step follows the config flag at attach time.
        DKConfigLoader.getInstance().getConfig().mmEnabled = true;
        // attachBaseContext is protected, so it is reached through reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(new DemoApplication(), RuntimeEnvironment.getApplication().getBaseContext());
        assertTrue(logs("DKPlatform").contains("invokeMMHelperInstall"));
    }

    @Test
    public void splashShowsItsImageThenOpensTheGame() {
        SFOfflineSplashActivity splash = Robolectric.buildActivity(SFOfflineSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The image sits two levels down: content holds the layout root, whose first child holds
        // the image.
        ViewGroup layout = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ImageView image = (ImageView) layout.getChildAt(0);
        // The image drawable must come from splash image resource 0.
        assertEquals(R.drawable.sfonlie_splash_image_0, shadowOf(image.getDrawable()).getCreatedFromResId());
        // No looper time passes before these checks, so the splash has already opened the game and
        // finished itself during setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void carrierScreenInitsThenOpensTheGameAfterThreeSeconds() {
        MiguActivity migu = Robolectric.buildActivity(MiguActivity.class).setup().get();
        // Carrier init runs as soon as the screen is created.
        assertTrue(logs("DKPlatform").contains("invokeGBInit"));
        // At 2.9 s nothing has started yet; another 0.1 s, reaching 3 s, starts the carrier's
        // game-open activity and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(migu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GameOpenActivity.class.getName(), shadowOf(migu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(migu.isFinishing());
    }

    @Test
    public void eachWeChatEntryRelaunchesTheAppAndShowsExtInfo() {
        List<Class<? extends WechatHandlerActivity>> entries = Arrays.asList(
                com.tencent.tmgp.xd.kk.wyddbkk.wxapi.WXEntryActivity.class,
                com.xd.kk.wyddbkk.baidu.wxapi.WXEntryActivity.class,
                com.xd.kk.wyddbkk.coolpad.wxapi.WXEntryActivity.class,
                com.xd.kk.wyddbkk.dl.wxapi.WXEntryActivity.class,
                com.xd.kk.wyddbkk.egame.wxapi.WXEntryActivity.class,
                com.xd.kk.wyddbkk.guopan.wxapi.WXEntryActivity.class);
        for (Class<? extends WechatHandlerActivity> entry : entries) {
            WechatHandlerActivity activity = Robolectric.buildActivity(entry).setup().get();
            // A null message starts nothing, while an empty message relaunches the app through the
            // splash screen.
            activity.onGetMessageFromWXReq(null);
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.onGetMessageFromWXReq(new WXMediaMessage());
            assertEquals(SFOfflineSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // The toast count is reset so each entry's checks see only its own toasts.
            ShadowToast.reset();
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = "text";
            // A media object that is not a WXAppExtendObject shows no toast; an extend object's
            // extInfo becomes the toast text.
            activity.onShowMessageFromWXReq(message);
            assertEquals(0, ShadowToast.shownToastCount());
            WXAppExtendObject extend = new WXAppExtendObject();
            extend.extInfo = "from " + entry.getName();
            message.mediaObject = extend;
            activity.onShowMessageFromWXReq(message);
            assertEquals("from " + entry.getName(), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void permissionsAreAskedAndDenialOpensTheSettingsPage() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // InitCheck asks for phone state and external storage, in that order.
        AndroidPermissionUtils.InitCheck(activity);
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Any activity already started is taken off the queue, so the later checks see only what
        // the result callback starts.
        shadowOf(activity).getNextStartedActivity();

        // Request code 7 starts nothing; code 100 opens this app's details settings page and
        // finishes the activity.
        AndroidPermissionUtils.onRequestPermissionsResult(activity, 7, null, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AndroidPermissionUtils.onRequestPermissionsResult(activity, 100, null, null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.xd.kk.wyddbkk.baidu", settings.getDataString());
        assertTrue(activity.isFinishing());

        // Once both permissions are granted, the check reports the necessary ones as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AndroidPermissionUtils.hasNecessaryPMSGranted(activity));
    }

    @Test
    public void utilitiesReadNetworkStateDigestsAndHttpBodies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AndroidUtils.isNetworkConnected(context));
        // With no active network info, the helper reports no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(AndroidUtils.isNetworkConnected(context));
        // md5 returns lowercase hex; this is the standard MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AndroidUtils.md5("abc"));

        // Local server on a free port serving a two-line body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/body", exchange -> {
            byte[] body = "line one\nline two\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // GET and POST both come back with the line breaks dropped: "line one\nline two\n"
            // becomes "line oneline two".
            assertEquals("line oneline two", HttpUtils.executeHttpGet(base + "/body"));
            assertEquals("line oneline two", HttpUtils.executeHttpPost(base + "/body"));
            // A path with no context gets a 404, and the helper returns null for it.
            assertNull(HttpUtils.executeHttpGet(base + "/missing"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop(0);
        }
    }
}
