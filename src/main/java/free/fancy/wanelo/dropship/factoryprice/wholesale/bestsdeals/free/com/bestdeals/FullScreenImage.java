/*
 * Builds its only view in code, an ImageView that fits the picture to the screen while keeping its
 * proportions, and has Picasso load the address from the "image" extra into it.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows the picture given in the "image" extra over the whole screen.
 */
public class FullScreenImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        // Picasso loads off the main thread and sets the picture when it arrives.
        Picasso.with(this).load(getIntent().getStringExtra("image")).into(imageView);
    }
}
