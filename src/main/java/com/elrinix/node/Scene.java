/*
 * A container with two lifecycle flags: onInitialize and onTerminate set and clear initialized,
 * while onEnter and onLeave set and clear ready. call forwards an id and an optional argument to
 * Engine.call, and onCall and onBackButton are empty hooks for subclasses.
 */
package com.elrinix.node;

import com.elrinix.Engine;
import com.elrinix.interfaces.IEnterable;
import com.elrinix.interfaces.IInitializable;

public class Scene extends Container implements IEnterable, IInitializable {

	protected boolean initialized;
	protected boolean ready;

	public void call(int id) {
		Engine.call(id);
	}

	public void call(int id, Object arg) {
		Engine.call(id, arg);
	}

	@Override
	public boolean isInitialized() {
		return(initialized);
	}

	@Override
	public boolean isReady() {
		return(ready);
	}

	public void onBackButton() {

	}

	public void onCall(int id, Object arg) {

	}

	@Override
	public void onEnter() {
		ready = true;
	}

	@Override
	public void onInitialize() {
		initialized = true;
	}

	@Override
	public void onLeave() {
		ready = false;
	}

	@Override
	public void onTerminate() {
		initialized = false;
	}

}
