package com.cydator.sdk.gamehelper.hook;

/**
 * Stand-in for the host's native speed hook, which speeds up the game clock of the host that loads
 * this SDK. It is not rebuilt here: it only keeps the multiplier it is given and reports the one in
 * force (1 is normal speed).
 */
public class GameSpeedHook {

    private static int speed = 1;

    public static void setSpeed(int multiple) {
        speed = multiple;
    }

    public static int getSpeed() {
        return speed;
    }
}
