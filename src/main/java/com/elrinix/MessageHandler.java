package com.elrinix;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
	private static final int MSG_SHOW = 65536;
	private static final int MSG_HIDE = 69632;
	private static final int MSG_FUNCTION = 131072;

	/**
	 * The function id travels in arg1 and the parameter in obj. Engine.handleMessage decodes both.
	 */
	public void call(final int function, final Object param)
	{
		sendMessage(obtainMessage(MSG_FUNCTION, function, 0, param));
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Every message type runs on the thread of the Looper this handler is bound to.
		Engine.handleMessage(msg);
	}
	
	public void hideAds(AdLayout adLayout)
	{
		sendMessage(obtainMessage(MSG_HIDE, 0, 0, adLayout));
	}
	
	public void showAds(AdLayout adLayout)
	{
		sendMessage(obtainMessage(MSG_SHOW, 0, 0, adLayout));
	}
}
