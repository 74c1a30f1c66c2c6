/*
 * Loads an image from a string address into an ImageView with Glide, cross-fading it in;
 * Glide.with ties the request to the lifecycle of the given context.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageUtil {
    public static void display(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
