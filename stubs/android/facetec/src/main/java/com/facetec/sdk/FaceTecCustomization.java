// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses. The look of the FaceTec screens: colours, images and fonts the app sets.
package com.facetec.sdk;

import android.graphics.Typeface;

public class FaceTecCustomization {
    public static class Frame {
        public int cornerRadius;
        public int backgroundColor;
        public int borderColor;
    }

    public static class Overlay {
        public int brandingImage;
        public int backgroundColor;
    }

    public static class Guidance {
        public int cameraPermissionsScreenImage;
        public int backgroundColors;
        public int foregroundColor;
        public Typeface buttonFont;
        public Typeface headerFont;
        public Typeface readyScreenHeaderFont;
        public Typeface subtextFont;
        public Typeface readyScreenSubtextFont;
        public int buttonCornerRadius;
        public int buttonBackgroundNormalColor;
        public int buttonBackgroundDisabledColor;
        public int buttonBackgroundHighlightColor;
        public int buttonTextNormalColor;
        public int buttonTextDisabledColor;
        public int buttonTextHighlightColor;
        public int retryScreenImageBorderColor;
        public int retryScreenOvalStrokeColor;
    }

    public static class Oval {
        public int strokeColor;
        public int progressColor1;
        public int progressColor2;
    }

    public static class Feedback {
        public int backgroundColors;
        public int textColor;
    }

    public static class ResultScreen {
        public int backgroundColors;
        public int foregroundColor;
        public int activityIndicatorColor;
        public int resultAnimationBackgroundColor;
        public int resultAnimationForegroundColor;
        public int uploadProgressFillColor;
    }

    private final Frame frameCustomization = new Frame();
    private final Overlay overlayCustomization = new Overlay();
    private final Guidance guidanceCustomization = new Guidance();
    private final Oval ovalCustomization = new Oval();
    private final Feedback feedbackCustomization = new Feedback();
    private final FaceTecCancelButtonCustomization cancelButtonCustomization = new FaceTecCancelButtonCustomization();
    private final ResultScreen resultScreenCustomization = new ResultScreen();
    public FaceTecSecurityWatermarkImage securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC;

    public Frame getFrameCustomization() { return frameCustomization; }
    public Overlay getOverlayCustomization() { return overlayCustomization; }
    public Guidance getGuidanceCustomization() { return guidanceCustomization; }
    public Oval getOvalCustomization() { return ovalCustomization; }
    public Feedback getFeedbackCustomization() { return feedbackCustomization; }
    public FaceTecCancelButtonCustomization getCancelButtonCustomization() { return cancelButtonCustomization; }
    public ResultScreen getResultScreenCustomization() { return resultScreenCustomization; }
}
