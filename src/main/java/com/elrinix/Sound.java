/*
 * Tracks one loaded sound effect: handle is the sample id from the pool and stream is the id of
 * its current playback, with 0 meaning none. Playback goes through Engine.soundPool and is skipped
 * while the pool is absent or, except for stop, while sound effects are disabled.
 */
package com.elrinix;

/**
 * Класс является оберткой над SoundPool.
 * 
 */
public final class Sound
{
	protected int handle;
	protected int stream;

	protected Sound()
	{
		return;
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Приостановить воспроизведение.
	 */
	public void pause()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled && stream != 0)
		{
			Engine.soundPool.pause(stream);
		}
	}

	/**
	 * Воспроизвести.
	 */
	public void play()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled)
		{
			// Stops any earlier playback first, so one Sound plays at most one stream at a time.
			if (stream != 0)
			{
				Engine.soundPool.stop(stream);
				stream = 0;
			}
			if (handle != 0)
			{
				stream = Engine.soundPool.play(handle, Engine.sfxVolume);
			}
		}
	}

	/**
	 * Возобновить воспроизведение.
	 */
	public void resume()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled && stream != 0)
		{
			Engine.soundPool.resume(stream);
		}
	}

	/**
	 * Остановить.
	 */
	public void stop()
	{
		// Does not check sfxEnabled, so a sound started before effects were turned off can still
		// be stopped.
		if (Engine.soundPool != null && stream != 0)
		{
			Engine.soundPool.stop(stream);
			stream = 0;
		}
	}

}
