package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for China Mobile game billing's opening screen: a plain Activity.
 */
public class GameOpenActivity extends Activity {
}
