/*
 * Stand-in for the cross-promotion icon cache: the app of the day's icon is a plain placeholder,
 * one solid square.
 */
package com.jalreto.mmusia.image;

import android.app.Activity;
import android.graphics.Bitmap;

public class ImageCache {
	public static Bitmap requestAppOfTheDayBitmap(Activity activity) {
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF2E7D32);
		return bitmap;
	}
}
