/*
 * Returns a blurred, downscaled copy of a bitmap: the input is shrunk, run through RenderScript's
 * Gaussian blur intrinsic, and the result is copied back into a bitmap of the reduced size. Each
 * call creates and destroys its own RenderScript context, so no state is shared between calls.
 */
package com.zalrito.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helper class to build a blur image
 */
public class BlurBuilder {
    /**
     * Output is this fraction of the input size; for example, a 1000x600 image becomes 300x180
     * before blurring.
     */
    private static final float BITMAP_SCALE = 0.3f;
    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts.
     */
    private static final float BLUR_RADIUS = 25f;


    @SuppressWarnings("deprecation")
    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap scaledInputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledInputBitmap);

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledInputBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);

        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(inputAllocation);

        scriptIntrinsicBlur.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);

        // Releasing the allocations, script and context frees the native resources this call
        // created.
        inputAllocation.destroy();
        outputAllocation.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
