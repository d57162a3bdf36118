package com.xd.xc.wyddbkk.yijie.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.belsanex.cn.ganga.offline.helper.SFOfflineSplashActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its Robolectric host (application from the manifest, launcher splash, then the
 * activity it opens) and plays the Unity game's part: each line of the call list named by
 * -Dcalls is one do* call with its argument, or "back" for the Back key. Prints what reaches Unity
 * and each toast. Not a test: surefire's patterns skip it; README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    private int unitySeen = 0;
    private int toastsSeen = 0;

    @Test
    public void play() throws Exception {
        System.out.println("app: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        SFOfflineSplashActivity splash = Robolectric.buildActivity(SFOfflineSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opens " + next.getComponent().getClassName());
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        printNews();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "sample-calls.txt")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("back")) {
                game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                String[] parts = line.split("\\s+", 2);
                Object result = call(game, parts[0], parts.length > 1 ? parts[1] : "");
                if (result != null) {
                    System.out.println("  returns " + result);
                }
            }
            printNews();
        }
    }

    private static Object call(MainActivity game, String name, String arg) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 0) {
                    return method.invoke(game);
                }
                return method.invoke(game, types[0] == int.class ? (Object) Integer.parseInt(arg) : arg);
            }
        }
        throw new IllegalArgumentException("MainActivity has no method " + name);
    }

    private void printNews() {
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("UnityPlayer");
        for (; unitySeen < unity.size(); unitySeen++) {
            System.out.println("  Unity <- " + unity.get(unitySeen).msg);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
