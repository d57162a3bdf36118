package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Mobile game billing, which this machine cannot have: its exit dialog is
 * answered at once as confirmed by the player.
 */
public class GameInterface {
    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void exit(Context context, GameExitCallback callback) {
        Log.i("GameInterface", "exit");
        callback.onConfirmExit();
    }
}
