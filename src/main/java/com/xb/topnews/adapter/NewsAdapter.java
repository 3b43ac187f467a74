/*
 * Loads one image URI into a Fresco drawee view with optional resizing, animation and
 * tap-to-retry.
 */
package com.xb.topnews.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class NewsAdapter {

    /**
     * Loads uri into view (none for an empty uri), decoded at width x height when both are set.
     */
    public static void setImageUri(SimpleDraweeView view, String uri, boolean autoPlayAnimations,
                                   boolean tapToRetry, int width, int height) {
        // Passing the old controller lets Fresco reuse it rather than start from nothing. A null
        // or empty uri sets a null request, so nothing is loaded. Resizing applies only when both
        // sides are positive, so 300 x 0 decodes at full size.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(TextUtils.isEmpty(uri) ? null : ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                        .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null).build())
                .setAutoPlayAnimations(autoPlayAnimations)
                .setTapToRetryEnabled(tapToRetry)
                .build());
    }
}
