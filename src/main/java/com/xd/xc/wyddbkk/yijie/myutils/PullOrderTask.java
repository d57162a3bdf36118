/*
 * A timer task that logs a start message and increments its run counter each time it fires.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import java.util.TimerTask;

public class PullOrderTask extends TimerTask{
    int count = 1;
    @Override
    public void run()
    {
        SDKUtils.PrintLog("开始执行执行timer定时任务...");
        count++;
        if(count ==10)
        {

        }
    }
}
