/*
 * Asks the player in a custom yes/no dialog whether to share a score, and on yes opens the
 * Facebook feed dialog with a prepared post. Each outcome (asked, declined, accepted, posted,
 * error) is reported through Engine.track, and a toast confirms a successful post.
 */
package com.jalreto.game.Plumber;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.elrinix.Engine;

public class UtilFacebook
{
    /**
     * Read each time a post is made; being a mutable static, it can be set before postScore runs.
     */
    public static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Score is final so the anonymous yes listener can read it later.
	 */
	public static void postScore(final int Score) {
		Engine.track("facebook/share/ask");
		final Dialog dialog = new Dialog(Engine.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_facebook);

		TextView tv = (TextView) dialog.findViewById(R.id.tvDescription);
		tv.setText(Engine.getResString(R.string.fb_share));

		Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
		btnNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Engine.track("facebook/share/no");
			}
		});

		Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The prompt is closed before the feed dialog opens.
				dialog.cancel();

				Engine.track("facebook/share/yes");

				// Prepare post
				Bundle params = new Bundle();
				params.putString("name", Engine.getResString(R.string.app_name));
				params.putString("caption", Engine
						.getResString(R.string.fb_new_high_score));
				// Placeholders are replaced literally, not via String.format: %1$s becomes the app
				// name and %2$s the score, so 1500 appears as "1500".
				params.putString("description", Engine
						.getResString(R.string.fb_description).replace("%1$s",
								Engine.getResString(R.string.app_name))
						.replace("%2$s", Score+""));
				params.putString("link", "http://goo.gl/VE5GR");
				params.putString("picture",
						"http://cdn.androlib.com/appicon/app-AzzzD.cs.png");

				// Post score
				Facebook fb = new Facebook(FACEBOOK_APP_ID);
				// A new client is built on every yes, so no session carries over; the feed dialog
				// needs the activity.
				fb.dialog(Engine.getActivity(), "feed", params,
						new DialogListener() {
							@Override
							public void onComplete(Bundle values) {
								Engine.track("facebook/share/posted");
								Toast
										.makeText(Engine.getContext(),
												Engine
														.getResString(R.string.fb_score_posted),
												Toast.LENGTH_LONG).show();
							}

							@Override
							public void onFacebookError(
									FacebookError e) {
								Engine.track("facebook/share/error");
							}

							@Override
							public void onError(DialogError e) {
								Engine.track("facebook/share/error");
							}

							// Cancelling the feed dialog is neither tracked nor shown.
							@Override
							public void onCancel() {}
						});
			}
		});

		dialog.show();
	}
}
