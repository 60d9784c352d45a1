/*
 * Stand-in for the cross-promotion more-games screen, whose list comes from a server that is not
 * here: a plain screen with its title.
 */
package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MMUSIAMoreGamesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("More games");
		title.setGravity(Gravity.CENTER);
		setContentView(title);
	}
}
