package com.duoku.platform.single;

/**
 * Stand-in for the Duoku single-player pay SDK's settings: only the mode that the adapter passes.
 */
public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
