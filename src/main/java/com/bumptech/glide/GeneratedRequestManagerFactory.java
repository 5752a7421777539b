/*
 * What Glide's annotation processor generates for the app's AppGlideModule
 * (com.brarofen.android.uitl.glide.GlideConfiguration): builds GlideRequests as the RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.uitl.glide.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * RequestManagerRetriever calls build whenever it needs a new RequestManager for a lifecycle. As a
 * result, every manager Glide hands out is a GlideRequests, the type that carries the app's
 * generated request options.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Passes Glide's four arguments through unchanged.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
