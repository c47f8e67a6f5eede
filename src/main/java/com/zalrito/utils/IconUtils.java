/*
 * Maps icon identifier strings to bundled drawables, loads bitmaps from app assets, resizes
 * bitmaps to square sizes taken from dimension resources, and masks bitmaps into circles. The
 * TextView helpers chain these steps: getDrawableForIcon resolves each side's string,
 * bitmap-backed results pass through resizeBitmap with the chosen ScaleMode, and the results are
 * set as compound drawables. All methods are static and keep no state.
 */
package com.zalrito.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrito.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for icon drawables and bitmaps
 */
public class IconUtils {

    /**
     * Chooses which dimension resource resizeBitmap uses for the square icon size.
     */
    public enum ScaleMode {
        PROFILE_MENU,
        EDIT_PROFILE
    }

    /**
     * Matches the exact string, so any other value, even one differing only in case, returns null;
     * a null icon makes the string switch throw NullPointerException.
     */
    public static Drawable getDrawableForIcon(Context context, String icon) {
        switch (icon) {
            case "ic_form_empty":
                return ContextCompat.getDrawable(context, R.drawable.ic_form_empty);
            case "https://android.zalrito.co/images/cancelled.png":
                return ContextCompat.getDrawable(context, R.drawable.cancelled);
            case "https://android.zalrito.co/images/refresh.png":
            case "https://android.test1.zalrito.co/images/refresh.png":
            case "https://android.zalrito.co/images/ice-breaker.png":
                return ContextCompat.getDrawable(context, R.drawable.icon_shuffle);
            case "https://android.zalrito.co/images/authorized.png":
                return ContextCompat.getDrawable(context, R.drawable.ic_fv_sheet);

        }
        return null;
    }

    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode its bytes; the
     * stream is closed either way.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            // unreadable asset yields null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    // nothing further to release
                }
            }
        }
        return bitmap;

    }

    /**
     * Both sides are looked up the same way, and a string with no match leaves that side empty.
     */
    public static void applyScaledSideDrawables(TextView textView, String leftCustomImageResource, String rightCustomImageResource, ScaleMode scaleMode) {

        Drawable customLeftDrawable = IconUtils.getDrawableForIcon(textView.getContext(), leftCustomImageResource);
        // Only bitmap-backed drawables are resized; vector or other drawable types keep their
        // intrinsic size.
        if (customLeftDrawable != null && customLeftDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) customLeftDrawable;
            customLeftDrawable = IconUtils.resizeBitmap(textView.getContext(), bitmapDrawable.getBitmap(), scaleMode);
        }

        Drawable customRightDrawable = IconUtils.getDrawableForIcon(textView.getContext(), rightCustomImageResource);
        if (customRightDrawable != null && customRightDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) customRightDrawable;
            customRightDrawable = IconUtils.resizeBitmap(textView.getContext(), bitmapDrawable.getBitmap(), scaleMode);
        }

        // Passing null for top and bottom clears any drawables previously set there.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                customLeftDrawable,
                null,
                customRightDrawable,
                null);
    }

    /**
     * Takes a bitmap directly and always resizes it, then clears the top, right and bottom
     * positions.
     */
    public static void applyScaledLeftDrawable(TextView textView, Bitmap bitmap, ScaleMode scaleMode) {

        Drawable resizedDrawable = IconUtils.resizeBitmap(textView.getContext(), bitmap, scaleMode);
        textView.setCompoundDrawablesWithIntrinsicBounds(
                resizedDrawable,
                null,
                null,
                null);
    }

    public static BitmapDrawable resizeBitmap(Context context, Bitmap bitmap, ScaleMode scaleMode) {

        int size;
        // Any mode other than PROFILE_MENU, including null, falls through to the edit profile
        // size.
        if (scaleMode == ScaleMode.PROFILE_MENU) {
            size = context.getResources().getDimensionPixelSize(R.dimen.profile_menu_icon_size);
        } else {
            size = context.getResources().getDimensionPixelSize(R.dimen.edit_profile_icon_size);
        }

        // Width and height both equal size, so a non-square bitmap is stretched into a square;
        // true enables filtering.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                size,
                size,
                true);
        return new BitmapDrawable(context.getResources(), resizedBitmap);
    }


    /**
     * The left icon is resized as in applyScaledSideDrawables, while the right one is set at its
     * intrinsic size without scaling.
     */
    public static void applyScaledLeftAndRawRight(TextView textView, String leftCustomImageResource, String justTheRightDrawableResource, ScaleMode scaleMode) {

        Drawable customLeftDrawable = IconUtils.getDrawableForIcon(textView.getContext(), leftCustomImageResource);
        if (customLeftDrawable != null && customLeftDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) customLeftDrawable;
            customLeftDrawable = IconUtils.resizeBitmap(textView.getContext(), bitmapDrawable.getBitmap(), scaleMode);
        }

        Drawable customRightDrawable = IconUtils.getDrawableForIcon(textView.getContext(), justTheRightDrawableResource);

        textView.setCompoundDrawablesWithIntrinsicBounds(
                customLeftDrawable,
                null,
                customRightDrawable,
                null);
    }

    //circle image
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());


        paint.setAntiAlias(true);
        // Clears the new ARGB_8888 bitmap to fully transparent so only the circle will carry
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        // Centre and radius use integer halves: a 101x101 bitmap gives centre (50,50) and radius
        // 50. The radius comes from the width only.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        // With SRC_IN the bitmap is kept only where the white circle was drawn, so pixels outside
        // it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
