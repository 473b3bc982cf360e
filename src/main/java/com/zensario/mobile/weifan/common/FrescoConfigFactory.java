package com.zensario.mobile.weifan.common;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco图片管道配置
 */
public class FrescoConfigFactory {

    /**
     * Downsampling decodes large images at the size of their view instead of full size.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
