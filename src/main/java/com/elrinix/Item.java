package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrinix.io.InputStreamEx;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One entry inside a pack asset: size bytes starting at offset within pack.getAsset().
 */
public class Item {

	protected String name;
	protected int offset;
	protected Pack pack;
	protected int size;
	protected int type;

	protected Item() {
	}

	/**
	 * The descriptor covers the whole pack asset, so offset and size still have to be applied by
	 * the caller.
	 */
	public AssetFileDescriptor getAssetFileDescriptor() throws IOException {
		return Engine.application.getAssets().openFd(pack.getAsset());
	}

	public Bitmap getBitmap() {
		// decodeByteArray returns null for data it cannot decode; that becomes an exception
		// carrying the item name.
		Bitmap bitmap = BitmapFactory.decodeByteArray(getBytes(), 0, size);
		if (bitmap == null) {
			throw new RuntimeException("Null bitmap n°" + name);
		}
		return bitmap;
	}

	public Bitmap getBitmap(BitmapFactory.Options options) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(getBytes(), 0, size, options);
		if (bitmap == null) {
			throw new RuntimeException("Null bitmap n°" + name);
		}
		return bitmap;
	}

	public byte[] getBytes() {
		try {
			InputStream is = getStream();
			// The buffer is exactly size bytes, read in full even when the stream gives them in
			// parts. Any failure is rethrown unchecked, so callers need not handle IOException.
			byte[] data = new byte[size];
			new DataInputStream(is).readFully(data);
			is.close();
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	public String getName() {
		return name;
	}

	public int getOffset() {
		return offset;
	}

	public int getSize() {
		return size;
	}

	/**
	 * Each call opens a new stream on the pack at this item's offset. The caller closes it.
	 */
	public InputStream getStream() throws IOException {
		InputStream is = Engine.application.getAssets().open(pack.getAsset());
		// skip may pass fewer bytes than asked; skipBytes goes on until offset bytes are passed.
		new DataInputStream(is).skipBytes(offset);
		return is;
	}

	public InputStreamEx getStreamEx() throws IOException {
		return new InputStreamEx(getStream());
	}

	public String getText() {
		try {
			byte[] data = getBytes();
			// The item bytes are decoded as UTF-8.
			return new String(data, "utf-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	public int getType() {
		return type;
	}

}
