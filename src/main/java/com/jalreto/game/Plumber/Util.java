/*
 * Shows a rate-the-app dialog unless the player has opted out, and records the answer in Prefs and
 * through Engine.track.
 */
package com.jalreto.game.Plumber;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrinix.Engine;

public class Util {
	public static void showAsk4Rate(final Context context) {
		if (Prefs.prefAsk4RateNeverAskAgain)
			return;
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.ask4rate,null);
		final Button btnYes = (Button)view.findViewById(R.id.btnAskYes);
		final Button btnNo = (Button)view.findViewById(R.id.btnAskNo);
		final TextView txt = (TextView)view.findViewById(R.id.txtAskRating);
		// The message and the title both insert the app name through String.format.
		txt.setText(String.format(context.getString(R.string.ask4rate_text), context.getString(R.string.app_name)));
		final CheckBox chk = (CheckBox)view.findViewById(R.id.chkNeverAskAgain);
		chk.setChecked(false);
		builder.setView(view);
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(true);
		builder.setTitle(String.format(context.getString(R.string.about_title), context.getString(R.string.app_name)));
		// The listeners are attached after show() because they need the dialog it returns in order
		// to dismiss it.
		final AlertDialog ald = builder.show();
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ald.dismiss();
				Engine.showMarketUpdate();
				// Yes always suppresses future prompts and saves that choice at once.
				Prefs.prefAsk4RateNeverAskAgain = true;
				Prefs.savePreferences(context);
				Engine.track("Ask4Rate/Yes");
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ald.dismiss();
				// No suppresses future prompts only when the checkbox is ticked; the preference is
				// saved either way, and the tracked event shows which.
				Prefs.prefAsk4RateNeverAskAgain = chk.isChecked();
				Prefs.savePreferences(context);
				if (Prefs.prefAsk4RateNeverAskAgain)
					Engine.track("Ask4Rate/Later/NeverAgain");
				else
					Engine.track("Ask4Rate/Later");
			}
		});
	}
}
