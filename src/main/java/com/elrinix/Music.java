/*
 * Wraps one MediaPlayer per track, prepared synchronously from an asset file, from a byte range
 * inside a pack asset, or from a raw resource. Each instance registers with MusicsManager when it
 * is constructed, and the manager's onPause/onResume call innerPause/innerResume so that only
 * tracks that were playing start again. isPrepared records whether the player must be prepared
 * again: stop() clears it and play() re-prepares before starting. play() and resume() act only
 * while Engine.musicEnabled is set.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public final class Music
{
	/**
	 * Initial volume and looping come from Engine.parameters; the setters touch the player only
	 * when the value changes.
	 */
	protected float volume;
	/**
	 * innerPaused records that innerPause() stopped a playing track, so innerResume() restarts
	 * only those tracks.
	 */
	protected boolean looping, isPrepared, innerPaused;

	protected MediaPlayer mediaPlayer;
	
	private Music()
	{
		super();

		looping = Engine.parameters.getMusicLooping();
		volume = Engine.parameters.getMusicVolume();
		mediaPlayer = new MediaPlayer();
		isPrepared = false;
		
		MusicsManager.add(this);
	}
	
	public final static Music createFromAssets(String fileName)
	{
		try
		{
			Music m = new Music();
			AssetFileDescriptor assetFile = Engine.application.getAssets().openFd(fileName);
			// The offset and length are passed along because an asset descriptor can point into a
			// larger file; the descriptor is closed right after setDataSource.
			m.mediaPlayer.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset(), assetFile.getLength());
			assetFile.close();
			m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
			m.mediaPlayer.setVolume(m.volume, m.volume);
			m.mediaPlayer.setLooping(m.looping);
			m.mediaPlayer.prepare();
			m.isPrepared = true;
			
			return m;
		}
		catch (Exception e)
		{
			// Any failure is rethrown unchecked, although the constructor has already registered
			// the Music with MusicsManager.
			throw new RuntimeException(e);
		}
	}
	
	public final static Music createFromK(final int i)
	{
		try
		{
			Music m = new Music();
			
			Item item = Engine.pack.get(i);
			AssetFileDescriptor assetFile = item.getAssetFileDescriptor();
			
			// The entry starts item.offset bytes into the pack asset and is item.size bytes long;
			// for example, a start offset of 1000 plus item.offset 200 begins reading at 1200.
			m.mediaPlayer.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset() + item.offset, item.size);
			assetFile.close();
			m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
			m.mediaPlayer.setVolume(m.volume, m.volume);
			m.mediaPlayer.setLooping(m.looping);
			m.mediaPlayer.prepare();
			m.isPrepared = true;
			
			return m;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public final static Music createFromRes(int resId)
	{
		try
		{
			Music m = new Music();
			AssetFileDescriptor descriptor = Engine.application.getResources().openRawResourceFd(resId);
			m.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
			m.mediaPlayer.setVolume(m.volume, m.volume);
			m.mediaPlayer.setLooping(m.looping);
			m.mediaPlayer.prepare();
			m.isPrepared = true;
			
			return m;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		MusicsManager.remove(this);
		
		if (mediaPlayer != null)
		{
			try
			{
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				mediaPlayer = null;
				isPrepared = false;
			}
			catch (Exception e)
			{
			}
			
			super.finalize();
		}
	}
	
	public float getVolume()
	{
		return volume;
	}
	
	protected void innerPause()
	{
		if (isPlaying())
		{
			innerPaused = true;
			pause();
		}
		else
		{
			innerPaused = false;
		}
	}
	
	protected void innerResume()
	{
		if (innerPaused)
		{
			resume();
		}
	}
	
	public boolean isLooping()
	{
		return looping;
	}
	
	public boolean isPlaying()
	{
		return mediaPlayer == null ? false : mediaPlayer.isPlaying();
	}
	
	public void pause()
	{
		if (mediaPlayer != null)
		{
			try
			{
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.pause();
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public void play()
	{
		if (Engine.musicEnabled && mediaPlayer != null)
		{
			try
			{
				// A playing track is stopped and prepared again, so play() restarts it from the
				// beginning; a paused track is still prepared and continues from where it paused.
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					isPrepared = false;
				}
				
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.setLooping(looping);
				
				if (!isPrepared)
				{
					mediaPlayer.prepare();
					isPrepared = true;
				}
				
				mediaPlayer.start();
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public void restart()
	{
		if (mediaPlayer != null)
		{
			// Moves to the start without changing whether the track is playing.
			mediaPlayer.seekTo(0);
		}
	}
	
	public void resume()
	{
		if (Engine.musicEnabled && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
	}
	
	public void setLooping(boolean looping)
	{
		if (this.looping != looping)
		{
			this.looping = looping;
			
			if (mediaPlayer != null)
			{
				mediaPlayer.setLooping(this.looping);
			}
		}
	}
	
	public void setVolume(float volume)
	{
		if (this.volume != volume)
		{
			this.volume = volume;
			
			if (mediaPlayer != null)
			{
				mediaPlayer.setVolume(this.volume, this.volume);
			}
		}
	}
	
	public void stop()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			// After stop() the player needs prepare() before start(), which play() handles.
			isPrepared = false;
		}
	}
}
