/*
 * Abstract contract for a tracker that records strings and custom variables. start and stop are
 * protected, so only subclasses and the com.elrinix package can call them.
 */
package com.elrinix;

public abstract class Tracker
{
	public abstract void setCustomVar(int index, String name, String value, int scope);

	public abstract void track(String s);

	protected abstract void start();

	protected abstract void stop();
}
