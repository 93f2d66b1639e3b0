package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view: a plainly labelled placeholder box; no network.
 */
public class BannerAd extends TextView {

	public BannerAd(Context context) {
		super(context);
		setText("Ad banner (stand-in)");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setGravity(Gravity.CENTER);
		setPadding(24, 12, 24, 12);
	}
}
