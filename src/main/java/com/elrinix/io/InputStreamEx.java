package com.elrinix.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of a pack item (Item.getStreamEx).
 */
public class InputStreamEx extends FilterInputStream
{
	public InputStreamEx(InputStream in)
	{
		super(in);
	}
}
