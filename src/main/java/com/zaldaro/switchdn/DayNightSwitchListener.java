package com.zaldaro.switchdn;

/**
 * Told of each tap on a DayNightSwitch, with the state the tap switched to.
 */
public interface DayNightSwitchListener {
    /**
     * is_night is the state after the tap; calls to setIsNight never reach here.
     */
    void onSwitch(boolean is_night);
}
