// Shared by the ad stand-ins in stubs/: the plain view a stand-in ad shows, the word "Ad" in white on one solid colour.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandInAdView {
    private StandInAdView() {
    }

    /** A view that fills its parent and calls onClick when tapped. */
    public static TextView create(Context context, int color, View.OnClickListener onClick) {
        TextView adView = new TextView(context);
        adView.setText("Ad");
        adView.setTextColor(Color.WHITE);
        adView.setTypeface(Typeface.DEFAULT_BOLD);
        adView.setBackgroundColor(color);
        adView.setGravity(Gravity.CENTER);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setOnClickListener(onClick);
        return adView;
    }
}
