/*
 * Builds the second page of the product detail image pager. It shows the first cover image, read
 * from the static ProductDetailActivity.cover1, and opens it full screen when tapped.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.FullScreenImage;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.ProductDetailActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;

public class Tab2Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container no view is made, and the page stays empty.
        if (container == null) {
            return null;
        }

        View v = inflater.inflate(R.layout.viewpager_frag, container, false);

        ImageView top_image = v.findViewById(R.id.imageview_top);


        // The link is trimmed before loading. ProductDetailActivity.cover1 must be set and
        // non-null before this page is created, or trim throws.
        Picasso.with(getContext()).load(ProductDetailActivity.cover1.trim()).into(top_image);

        top_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), FullScreenImage.class);
                // FullScreenImage receives the same trimmed link under the key "image".
                i.putExtra("image", ProductDetailActivity.cover1.trim());
                startActivity(i);
            }
        });

        return v;
    }
}
