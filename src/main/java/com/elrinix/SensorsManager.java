/*
 * Keeps a list of sensor listeners and ties each one to the device's default sensor of its type
 * with game-rate updates. add and remove change the list and the registration together; onPause
 * unregisters every listed listener without dropping it, and onResume registers them again, so the
 * list survives pause and resume.
 */
package com.elrinix;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.elrinix.interfaces.ISensorable;

import java.util.ArrayList;

/**
 * Диспетчер обработки сенсоров.
 * 
 */
public final class SensorsManager
{
	protected static ArrayList<ISensorable> col = new ArrayList<ISensorable>();

	private SensorsManager()

	{
		// Throwing here stops instances from being made even through reflection; the class is used
		// only through its static members.
		throw new RuntimeException();
	}

	/**
	 * Регистрация.
	 */
	public static void add(ISensorable s)
	{
		// A listener already in the list is ignored, so it is never registered twice.
		if (col != null && s != null && !col.contains(s))
		{
			col.add(s);
			Sensor sensor = Engine.sensorManager.getDefaultSensor(s.getSensorType());
			Engine.sensorManager.registerListener(s, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * Отсоединение при паузе.
	 */
	protected static void onPause()
	{
		if (col != null)
			for (int i = 0, n = col.size(); i < n; i++)
			{
				ISensorable s = col.get(i);
				// Looks the sensor up again by type, so the listener is unregistered from the same
				// default sensor it was registered with.
				Sensor sensor = Engine.sensorManager.getDefaultSensor(s.getSensorType());
				Engine.sensorManager.unregisterListener(s, sensor);
			}
	}

	/**
	 * Подключение при возобновлении.
	 */
	protected static void onResume()
	{
		if (col != null)
			for (int i = 0, n = col.size(); i < n; i++)
			{
				ISensorable s = col.get(i);
				Sensor sensor = Engine.sensorManager.getDefaultSensor(s.getSensorType());
				Engine.sensorManager.registerListener(s, sensor, SensorManager.SENSOR_DELAY_GAME);
			}
	}

	/**
	 * Удаление.
	 */
	public static void remove(ISensorable s)
	{
		if (col != null && s != null && col.contains(s))
		{
			col.remove(s);
			Sensor sensor = Engine.sensorManager.getDefaultSensor(s.getSensorType());
			Engine.sensorManager.unregisterListener(s, sensor);
		}
	}
}
