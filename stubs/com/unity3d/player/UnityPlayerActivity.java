package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which this machine cannot have: a plain
 * Activity that the game shell's MainActivity extends. No engine runs here.
 */
public class UnityPlayerActivity extends Activity {
}
