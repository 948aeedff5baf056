/*
 * Places a large indeterminate spinner, centered in a full-size RelativeLayout, on top of the
 * activity's root view and starts it hidden; show and hide only toggle the spinner's visibility.
 * The context must be an Activity, or the cast throws ClassCastException. Each construction adds
 * another overlay, so one instance per screen should be reused.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHandler {
    private ProgressBar mProgressBar;
    private Context mContext;

    public ProgressBarHandler(Context context) {
        mContext = context;

        ViewGroup layout = (ViewGroup) ((Activity)mContext).findViewById(android.R.id.content).getRootView();

        mProgressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setGravity(Gravity.CENTER);
        rl.addView(mProgressBar);

        layout.addView(rl, params);

        hide();
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the overlay and its layout in place; only the spinner stops drawing.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

}
