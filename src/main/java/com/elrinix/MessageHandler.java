/*
 * Posts engine events to the thread this Handler belongs to and passes every received message to
 * Engine.handleMessage. call() puts the function id in arg1 and the parameter in obj.
 */
package com.elrinix;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
	public void call(final int function, final Object param)
	{
		sendMessage(obtainMessage(Engine.EVENT_CALL, function, 0, param));
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		Engine.handleMessage(msg);
	}
	
	public void hideAds(AdLayout adLayout)
	{
		sendMessage(obtainMessage(Engine.EVENT_HIDE_ADS, 0, 0, adLayout));
	}
	
	public void showAds(AdLayout adLayout)
	{
		sendMessage(obtainMessage(Engine.EVENT_SHOW_ADS, 0, 0, adLayout));
	}
}
