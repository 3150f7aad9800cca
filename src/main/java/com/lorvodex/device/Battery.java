/*
 * Carries one battery snapshot as six public fields, which DeviceInfo.getBatteryInfo fills from
 * BatteryManager readings. The single constructor assigns every field, so the initial values
 * written here never survive construction.
 */
package com.lorvodex.device;

import android.os.BatteryManager;

/**
 * 电池信息相关
 */
public class Battery
{
    // 电量
    public long chargeCounter = 0;

    // 充电平均电流
    public long chargeCurrentAverage = 0;

    // 充电瞬时电流
    public long chargeCurrentNow = 0;

    // 当前电池容量百分比，100表示100%
    public long chargeCapacity = 0;

    // 当前充电状态, BATTERY_STATUS_CHARGING - 正在充电，BATTERY_STATUS_NOT_CHARGING - 没有充电，
    public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;

    /**
     * Stays false when getBatteryInfo runs below Android M, because that method only queries the
     * charging flag from M on.
     */
    public boolean isCharging = false;

    public Battery(long chargeCounter, long chargeCurrentAverage, long chargeCurrentNow, long chargeCapacity, int status, boolean isCharging) {
        this.chargeCounter = chargeCounter;
        this.chargeCurrentAverage = chargeCurrentAverage;
        this.chargeCurrentNow = chargeCurrentNow;
        this.chargeCapacity = chargeCapacity;
        this.status = status;
        this.isCharging = isCharging;
    }

}
