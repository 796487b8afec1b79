/*
 * Loads remote images into ImageViews with Glide, optionally showing a blur-hash preview while the
 * full image arrives. The loadImageAsync overloads hand a GetImageAsync callable to
 * AsyncTaskRunner, and that callable decodes the blur hash into a drawable. The completion
 * callback then passes the drawable to loadImage as the placeholder. loadImage builds one
 * cross-fading Glide request and falls back to a bundled loading drawable when no placeholder is
 * available.
 */
package com.cytevo.manager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.AsyncTaskRunner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.concurrent.Callable;

public class ImageUtils {

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        // Returns null rather than failing when either input is missing, and loadImage treats null
        // as a signal to use the default placeholder.
        if (bitmap != null && context != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    public static void loadImageAsync(Context context, ImageView imageView, String imageUrl, String blurHash,
                                      int sizeX, int sizeY, RequestOptions requestOptions) {
        // The Glide request is started only from the completion callback, so the full image load
        // waits until the blur-hash decode has finished.
        AsyncTaskRunner.newInstance().executeAsync(new GetImageAsync(context, blurHash, sizeX, sizeY),
                (result) -> loadImage(context, imageView, imageUrl, result, requestOptions));
    }

    public static void loadImageAsync(Fragment fragment, ImageView imageView, String imageUrl, String blurHash,
                                      int sizeX, int sizeY, RequestOptions requestOptions) {
        // A null fragment makes the call do nothing. getContext() is read again in the callback,
        // so the request uses whatever context the fragment has when the decode completes, which
        // is null if the fragment has detached.
        if (fragment != null) {
            AsyncTaskRunner.newInstance().executeAsync(new GetImageAsync(fragment.getContext(), blurHash,
                            sizeX, sizeY),
                    (result) -> loadImage(fragment.getContext(), imageView, imageUrl, result, requestOptions));
        }
    }

    public static void loadImageAsync(Context context, ImageView imageView, String imageUrl,
                                      String blurHash, RequestOptions requestOptions) {
        // Decodes the preview at 30 by 40 pixels unless a caller picks another size.
        loadImageAsync(context, imageView, imageUrl, blurHash, 30, 40, requestOptions);

    }

    public static void loadImageAsync(Fragment fragment, ImageView imageView, String imageUrl,
                                      String blurHash, RequestOptions requestOptions) {
        loadImageAsync(fragment, imageView, imageUrl, blurHash, 30, 40, requestOptions);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, Drawable placeholderDrawable,
                                 RequestOptions requestOptions) {
        try {
            RequestBuilder<Drawable> requestBuilder;
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

            // A non-null drawable, such as the decoded blur hash, becomes the placeholder;
            // otherwise ic_loading_card is shown.
            if (placeholderDrawable != null) {
                requestBuilder = Glide.with(context)
                        .load(imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable);


            } else {
                // Same request as the branch above, differing only in the placeholder; RESOURCE
                // caches only the decoded resource on disk, not the original download.
                requestBuilder = Glide.with(context)
                        .load(imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_loading_card);
            }
            RequestBuilder<Drawable> builder = requestBuilder;
            if (requestOptions != null) {
                // Caller options are applied last, so where they overlap they override the
                // placeholder or caching settings set above.
                builder = requestBuilder.apply(requestOptions);
            }
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static class GetImageAsync implements Callable<Drawable> {
        private final Context context;
        private final String blurHash;
        private final int width;
        private final int height;

        public GetImageAsync(Context context, String blurHash, int width, int height) {
            this.context = context;
            this.blurHash = blurHash;
            this.width = width;
            this.height = height;
        }

        @Override
        public Drawable call() {
            // Decodes at width by height; if no bitmap results, or the context is null, the call
            // yields null and loadImage falls back to the default placeholder.
            Bitmap bitmap = BlurHashDecoder.INSTANCE.decode(blurHash, width,
                    height, 1.0f, true);
            return bitmapToDrawable(context, bitmap);

        }
    }
}
