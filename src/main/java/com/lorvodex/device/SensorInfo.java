/*
 * Static access to sensor data held by the SensorCollector singleton. Gyroscope and accelerometer
 * objects are returned as the collector holds them, and the sensor list is flattened into names
 * joined by semicolons.
 */
package com.lorvodex.device;

import android.hardware.Sensor;

import com.lorvodex.a.a.f.AccelerometerData;
import com.lorvodex.a.a.f.GyroscopeData;

import java.util.List;

import app.collector.SensorCollector;

/**
 * 设备传感器信息
 */
public final class SensorInfo {
    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    public SensorInfo() {
        throw new IllegalAccessError();
    }

    /** 陀螺仪 */
    public static GyroscopeData gyroscopeInfo() {
        return SensorCollector.getInstance().getGyroscopeData();
    }

    /** 加速度 */
    public static AccelerometerData accelerometerInfo() {
        return SensorCollector.getInstance().getAccelerometerData();
    }

    /**
     * 采集数据时传感器列表
     */
    public static String getSensorList()
    {
        List<Sensor> sensorList = SensorCollector.getInstance().getSensorList();
        // Returns null, not an empty string, when the collector has no list; an empty list gives
        // an empty string.
        if (sensorList == null)
        {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int sz = sensorList.size();
        for (int i = 0; i < sz; i++)
        {
            // The separator goes before every name except the first. For example, sensors named
            // Gyro and Accel give Gyro;Accel.
            if (i != 0)
            {
                builder.append(";");
            }
            builder.append(sensorList.get(i).getName());
        }
        return builder.toString();
    }
}
