/*
 * Checks object arrays for emptiness and builds lowercase hex MD5 strings. The path overload opens
 * the file and passes the stream to the stream overload, which digests it in 4096-byte chunks;
 * both return null on any error.
 */
package com.elrinix.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 数组相关工具类
 */
public final class ArrayUtils
{
	/**
	 * 16进制对照表
	 */
	private static final char[] HEXDIGITS = "0123456789abcdef".toCharArray( );

	/**
	 * 检查数组是否空
	 * @param array 数组
	 * @return boolean
	 */
	public static final boolean isNullOrEmpty( Object[] array )
	{
		return array == null || array.length <= 0;
	}

	/**
	 * 获取md5串
	 * @param stream 输入流
	 * @return 16进制md5串, 出错时为null
	 */
	public static final String md5( InputStream stream )
	{
		try
		{
			int len;
			byte[] buf = new byte[ 4096 ];

			MessageDigest digest = MessageDigest.getInstance( "MD5" );

			// Reads to the end of the stream without closing it, and digests only the len bytes
			// each read filled.
			while ( ( len = stream.read( buf ) ) != -1 )
			{
				digest.update( buf, 0, len );
			}

			// 获取到二进制数组
			byte[] raw = digest.digest( );

			// 转换16进制字符串
			StringBuilder result = new StringBuilder( 2 * raw.length );

			for ( byte b : raw )
			{
				// Masking undoes sign extension, so byte -1 gives "ff"; the 16 digest bytes become
				// 32 characters.
				result.append( HEXDIGITS[ ( b >> 4 ) & 0xf ] ).append( HEXDIGITS[ b & 0xf ] );
			}

			return result.toString( );
		}
		catch ( Exception e )
		{
		}

		return null;
	}

	/**
	 * 获取文件md5串
	 * @param path 文件路径
	 * @return 16进制md5串, 出错时为null
	 */
	public static final String md5( String path )
	{
		try
		{
			InputStream is = new FileInputStream( path );
			String result = md5( is );
			is.close( );
			return result;
		}
		catch ( Exception e )
		{
		}

		return null;
	}
}
