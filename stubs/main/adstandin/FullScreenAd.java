package adstandin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network's full-screen ad: a plainly labelled placeholder box over the game,
 * closed by a tap; no network.
 */
public class FullScreenAd extends Dialog {

	public FullScreenAd(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView box = new TextView(context);
		box.setText("Full-screen ad (stand-in)\ntap to close");
		box.setTextColor(Color.WHITE);
		box.setBackgroundColor(Color.DKGRAY);
		box.setGravity(Gravity.CENTER);
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(box);
	}
}
