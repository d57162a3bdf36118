/*
 * Told whether the player confirmed leaving the game at the exit prompt.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
    void onGameExit(boolean exit);
}
