/*
 * Static helpers for Android screens. They render HTML into a TextView with its links sent to a
 * callback, toggle busy states, and color or flag the status bar. They also measure status bar,
 * toolbar and navigation bar heights, show or hide the soft keyboard, snapshot views to bitmaps,
 * set elevation with custom shadow outlines, and prepare a camera output file for a capture
 * intent. The class has no fields, so every method works only on its arguments. The height helpers
 * chain: getNavigationbarHeightBasedOnRealSize falls back to getNavigationBarHeight, which first
 * asks hasNavBar, while prepareBackToolbar adds getStatusBarHeight to a fixed toolbar height.
 */
package com.zalrito.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalrito.R;
import com.zalrito.components.auth.BaseAuthActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UiUtils {

    /**
     * Passes false, so links from this overload are drawn without an underline.
     */
    public static void setTextViewHTML(TextView text, String html, final SpanClickCaller clickCaller) {
        setTextViewHTML(text, html, clickCaller, false);
    }

    /**
     * Parses the markup with fromHtml, then replaces each URLSpan with a ClickableSpan and an
     * UnderlineSpan, so a tap goes to clickCaller instead of opening the URL. The movement method
     * set at the end is what makes the TextView pass touches on to the ClickableSpan.
     */
    public static void setTextViewHTML(TextView text, String html, final SpanClickCaller clickCaller, boolean underLineAllowed) {
        CharSequence sequence = fromHtml(html);
        // fromHtml returns null for null or empty input, and markup with no text yields length
        // zero; both cases clear the view rather than keep old text.
        if (sequence == null || sequence.length() == 0) {
            text.setText("");
            return;
        }
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, clickCaller, underLineAllowed);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Make links of span clickable
     */
    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final SpanClickCaller clickCaller, final boolean underLineAllowed) {
        // Range and flags are read before the URLSpan is removed, so the new spans cover exactly
        // the same characters with the same flags.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Hands back the removed URLSpan so the caller can read its URL; with a null
                // caller a tap does nothing.
                if (clickCaller != null) clickCaller.spanClicked(span);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // ClickableSpan turns the underline on when it draws; this span, on the same range, sets
        // the underline from underLineAllowed.
        UnderlineSpan underliner = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(underLineAllowed);
            }
        };
        strBuilder.setSpan(underliner, start, end, flags);
        // URLSpan is itself a ClickableSpan that opens its URL when tapped, so it has to be
        // removed for clickCaller to be the only handler.
        strBuilder.removeSpan(span);
    }

    public static void tintIcon(final ImageButton button, int enabledColor, int disabledColor) {
        // SRC_IN keeps the icon's alpha shape and replaces its color with enabledColor.
        button.setColorFilter(enabledColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Either view may be null and is then skipped. GONE frees the progress view's layout space,
     * while INVISIBLE would keep it.
     */
    public static void setBusy(final boolean busy, final View progressView, final Button button) {
        if (progressView != null) {
            if (busy) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }
        if (button != null) {
            button.setEnabled(!busy);
        }
    }

    /**
     * A debounce: busy disables the view and re-enables it 500 ms later, while busy=false enables
     * it at once. For example, a double tap within half a second hits a disabled button.
     */
    public static void setAutoBusy(final boolean busy, final View button) {
        if (button != null) {
            button.setEnabled(!busy);
            if (busy) {
                button.postDelayed(() -> button.setEnabled(true), 500);
            }
        }
    }

    public static void makeStatusBarTextDark(Activity activity) {
        //status bar translucency spike change to black
        if (activity != null && activity.getWindow().getDecorView() != null) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // OR keeps every other system UI flag; the light-status-bar flag draws dark icons and
            // text.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void makeStatusBarTextLight(Activity activity) {
        //status bar translucency spike change to white
        if (activity != null && activity.getWindow().getDecorView() != null) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Clears only the light-status-bar flag, so the icons go back to light and other flags
            // stay.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void makeStatusBarPrimary(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            //status bar with primary color
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.windowBackgroundColor));
        }
    }

    /**
     * Alpha maps inversely. For example, 0.4 gives 255 - (int) 102.0 = 153, 0 gives an opaque 255,
     * and 1 gives 0. Alpha must stay within 0 to 1, since ColorUtils.setAlphaComponent rejects
     * components outside 0 to 255.
     */
    public static void makeStatusBarPrimary(Activity activity, float alpha) {
        if (activity != null && activity.getWindow() != null) {
            //alpha 0 = full primary color, alpha 1 = fully transparent

            //status bar translucency spike change to primary with alpha
            activity.getWindow().setStatusBarColor(
                    ColorUtils.setAlphaComponent(activity.getResources().getColor(R.color.windowBackgroundColor),
                            255 - (int) (alpha * 255)));
        }
    }

    public static void makeStatusBarTransparent(Activity activity) {
        //status bar translucency spike
        if (activity != null && activity.getWindow() != null) {
            //status bar with transparent color
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void makeStatusBarGray(Activity activity) {
        //status bar translucency spike
        if (activity != null && activity.getWindow() != null) {
            //status bar with expanded toolbar color
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.v4_toolbar_expanded));
        }
    }

    /**
     * Linear blend per channel: ratio 0 gives color1 and ratio 1 gives color2. Alpha is dropped,
     * so the result is opaque. For example, reds 200 and 100 at ratio 0.25 give 100*0.25 +
     * 200*0.75 = 175; fractions are truncated.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
        final float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
        final float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * With neither a hardware back nor a home key, an on-screen bar is assumed. Otherwise the
     * framework's config_showNavigationBar resource decides, where id 0 means the resource was not
     * found.
     */
    private static boolean hasNavBar(Context context) {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        if (!hasBackKey && !hasHomeKey) {
            return true;
        } else {
            int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            boolean hasNavBar = id > 0 && context.getResources().getBoolean(id);
            // check loosely
            if (!hasNavBar && context instanceof Activity) {
                Point realSize = new Point();
                Point screenSize = new Point();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(realSize);
                ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
                if (realSize.y > screenSize.y) {
                    hasNavBar = true;
                }
            }
            return hasNavBar;
        }
    }

    /**
     * Returns the framework navigation_bar_height dimension in pixels, or 0 when hasNavBar says
     * there is no bar or the resource is missing.
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavBar(context)) {
            String key = "navigation_bar_height";
            int resourceId = context.getResources().getIdentifier(key, "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Prefers the measured gap. For example, a real height of 2400 and a usable height of 2280
     * return 120. When the heights are equal, or the context is not an Activity, it falls back to
     * the resource value.
     */
    public static int getNavigationbarHeightBasedOnRealSize(Context context) {
        // Difference between the real and the usable display height, if any
        if (context instanceof Activity) {
            Point realSize = new Point();
            Point screenSize = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(realSize);
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
            if (realSize.y > screenSize.y) {
                return realSize.y - screenSize.y;
            }
        }
        return getNavigationBarHeight(context);
    }

    public static int getToolBarHeight(Context context) {
        int toolbarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute; the method returns 0 when the theme does
        // not define it.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, tv, true)) {
            // Converts the complex dimension to whole pixels for this display; for example, 56dp
            // at density 3 gives 168.
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return toolbarHeight;
    }

    /**
     * Makes the toolbar tall enough to sit behind the status bar: the fixed clean height plus the
     * status bar height. For example, 144px plus 72px gives 216px. Only LinearLayout and
     * CollapsingToolbarLayout params are resized; other parents keep their height.
     */
    public static void prepareBackToolbar(View toolbar) {
        if (toolbar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height = toolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + getStatusBarHeight(toolbar.getContext());
            // setLayoutParams is needed after changing the params in place so the change triggers
            // a new layout.
            toolbar.setLayoutParams(layoutParams);
        } else if (toolbar.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height = toolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + getStatusBarHeight(toolbar.getContext());
            toolbar.setLayoutParams(layoutParams);
        }

        // Status bar translucency with preserving view for its whole part
        if (toolbar instanceof ViewGroup) {
            // Each direct child is pushed below the status bar. Each child's params must be
            // MarginLayoutParams, or the cast throws ClassCastException.
            for (int i = 0; i < ((ViewGroup) toolbar).getChildCount(); i++) {
                View toolbarChild = ((ViewGroup) toolbar).getChildAt(i);
                ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) toolbarChild.getLayoutParams();
                // The margin is assigned, not added, so calling this again does not stack the
                // offset.
                childParams.topMargin = getStatusBarHeight(toolbar.getContext());
                toolbarChild.setLayoutParams(childParams);
            }
        }
    }

    /**
     * Reads the framework status_bar_height dimension in pixels, or 0 when the resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        String key = "status_bar_height";
        int resourceId = context.getResources().getIdentifier(key, "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getUserNameAndAge(String name, int age) {
        // A positive age is appended, so ("Guest", 30) gives "Guest, 30", and an age of 0 or below
        // gives the name alone. Locale.ENGLISH keeps the digits ASCII.
        String nameAndAge = (age > 0) ? String.format(Locale.ENGLISH, "%s, %d", name, age) : name;
        // A null name always yields an empty string, whatever the age.
        return name == null ? "" : nameAndAge;
    }

    public static void hideSoftKeyboardFromView(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token, so any view in the same window works; flag 0 places no
            // condition on how the keyboard was shown. A null view is ignored.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboardForView(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not user-initiated; the input method usually only
            // shows for a view that has focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static Spanned fromHtml(String html) {
        if (TextUtils.isEmpty(html)) return null;
        // Raw newlines are turned into <br/> because HTML parsing folds them into spaces; returns
        // null for null or empty input.
        return Html.fromHtml(html.replaceAll("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The drawing cache belongs to the view, so it is copied with createBitmap before the cache is
     * switched off. Returns null when no cache could be built or the copy throws.
     */
    public static Bitmap loadBitmapFromView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);

        if (v.getDrawingCache() != null) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
                v.setDrawingCacheEnabled(false);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. Layout uses the view's layout
     * params width and height, so these must be concrete pixel sizes; MATCH_PARENT and
     * WRAP_CONTENT are negative constants.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }

    /**
     * Compares the real display height with the usable height; true only when the real height is
     * larger.
     */
    public static boolean hasNavigationBarVisibleBasedOnScreenRealSize(Activity activity) {
        Point realSize = new Point();
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return realSize.y > screenSize.y;
    }

    public static void applyElevationWithLightTopShadow(View view) {
        // Uses the default outline; the elevation is the general_margin dimension.
        ViewCompat.setElevation(view, view.getContext().getResources().getDimension(R.dimen.general_margin));
    }

    public static void applyElevationWithDarkBottomShadow(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
        // The outline is recomputed from the current size, so it follows resizes. Covering only
        // the lower half pushes the shadow under the bottom edge; 0.5 gives a dark shadow.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.5f);
                outline.setRect(0, view.getHeight() / 2, view.getWidth(), view.getHeight());
            }
        });
    }

    public static void applyElevationWithLightBottomShadow(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Same half-height outline as the dark variant, at 0.15 opacity.
                outline.setAlpha(0.15f);
                outline.setRect(0, view.getHeight() / 2, view.getWidth(), view.getHeight());
            }
        });
    }

    public static void applyCircleElevationWithLightShadow(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.25f);
                // An oval fitted to the bounds, which gives a circle for square views, at 0.25
                // opacity.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    public static void applyCircleElevationWithNormalShadow(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.5f);
                // Same oval outline as the light circle variant, at 0.5 opacity.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    public static void applyElevationWithLightBottomShadow(View view) {
        // Default elevation is the general_margin dimension.
        applyElevationWithLightBottomShadow(view, view.getContext().getResources().getDimension(R.dimen.general_margin));
    }

    public static void applyElevationWithLightRoundedRectShadow(View view, final float elevation, final float radius) {
        ViewCompat.setElevation(view, elevation);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.25f);
                // The cast binds before negation and division, so an elevation of 7.5 gives -(7)/2
                // = -3, with integer division toward zero.
                outline.setRoundRect(0, -(int) elevation / 2, view.getWidth(), view.getHeight(), radius); // top offset by half of elevation
            }
        });
    }

    public static void applyElevationWithLightRoundedRectShadow(View view) {
        // Defaults are a quarter margin for elevation and the switch radius for corners.
        applyElevationWithLightRoundedRectShadow(view,
                view.getContext().getResources().getDimension(R.dimen.general_quarter_margin),
                view.getContext().getResources().getDimension(R.dimen.switch_v3_radius));
    }

    public static void removeElevation(View view) {
        // Only the elevation is zeroed; any outline provider set earlier stays on the view.
        ViewCompat.setElevation(view, 0f);
    }


    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The prefix has the form JPEG_yyyyMMdd_HHmmss_. createTempFile appends random digits, so
        // two calls in the same second still get distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Creates an empty file now. A null external cache directory makes createTempFile use the
        // system default temp directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                context.getExternalCacheDir()      /* directory */
        );
        return image;
    }

    /**
     * Creates the output file and stores a content Uri under EXTRA_OUTPUT, so the capturing app
     * writes the full image there. Returns the file's absolute path for later reading, or null
     * when activity is null or the file cannot be created.
     */
    public static String attachPhotoFileToIntent(Activity activity, Intent intent) {
        String currentPhotoPath = null;
        if (activity != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
                if (photoFile != null) {
                    currentPhotoPath = photoFile.getAbsolutePath();
                    // The authority is the package name plus ".provider". FileProvider only serves
                    // files inside the paths configured for that authority.
                    Uri photoURI = FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Only a BaseAuthActivity shows the warning; other activities just get a null path
                // back.
                if (activity instanceof BaseAuthActivity) {
                    ((BaseAuthActivity) activity).showWarning(activity.getString(R.string.cant_create_temp_file));
                }
            }
        }
        return currentPhotoPath;
    }

    /**
     * Receives the original URLSpan removed from the text, so getURL still returns the link
     * target.
     */
    public interface SpanClickCaller {
        void spanClicked(URLSpan span);
    }
}
