/*
 * Sets up the FaceTec SDK for the app with a production-mode initialization wrapper and three
 * appearance presets. getCustomization constructs a new FaceTecCustomization and fills in the base
 * palette, fonts and images. getLowLightCustomization and getDimmingCustomization each call it
 * first and then overwrite chosen fields, so any base setting they leave alone carries over into
 * them. Each preset call builds its own object, so no state is shared between calls, and a base
 * value changed in getCustomization changes all three presets unless a variant overrides it.
 */
package com.zalrito.components.facetec

import android.content.Context
import android.graphics.Color
import com.facetec.sdk.FaceTecCancelButtonCustomization
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSecurityWatermarkImage
import com.zalrito.R
import com.zalrito.utils.FontsManager

class FacetecConfig {
    /**
     * All members live in the companion object and hold no state, so they are called on the class
     * without creating an instance.
     */
    companion object {
        // Initialize FaceTec SDK with API keys
        fun initializeFaceTecSDK(context: Context, productionKey: String, deviceKey: String, encryptionKey: String, callback: FaceTecSDK.InitializeCallback?) {
            // Passes every argument unchanged to the SDK's production-mode initializer. The
            // callback may be null and is handed over as is, so the caller learns the outcome of
            // initialization only through that callback.
            FaceTecSDK.initializeInProductionMode(
                context,
                productionKey,
                deviceKey,
                encryptionKey,
                callback
            )
        }

        // Customize FaceTec SDK appearance
        fun getCustomization(): FaceTecCustomization {
            // Define theme colors
            val frameColor = Color.parseColor("#1c1c1c")
            // The frame, background, border and stroke roles all share #1c1c1c, and progress and
            // text use white. They are separate locals, so changing one changes only the fields
            // assigned from it.
            val backgroundColor = Color.parseColor("#1c1c1c") 
            val borderColor = Color.parseColor("#1c1c1c")
            val strokeColor = Color.parseColor("#1c1c1c")
            val progressColor = Color.parseColor("#ffffff")
            val dynamicTextColor = Color.parseColor("#ffffff")
            val buttonBackgroundNormalColor = Color.parseColor("#ffffff")
            // This dark text color is also reused for disabled and highlighted button text, the
            // feedback text and the result animation foreground.
            val buttonTextNormalColor = Color.parseColor("#0B0B47")
            // Pressed buttons take the screen background color. Neither variant changes this
            // field, so in both it equals their new normal button background of #1c1c1c.
            val buttonBackgroundHighlightColor = Color.parseColor("#1c1c1c")
            val buttonBackgroundDisabledColor = Color.parseColor("#d6d6d6")
            
            // Use custom images from resources
            val cancelButtonImage = R.drawable.facetec_cancel_light
            // The drawables are integer resource IDs from R, so a missing drawable fails at build
            // time rather than when a session runs.
            val buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.TOP_LEFT
            val logoImage = R.drawable.new_logo
            val watermarkImage = FaceTecSecurityWatermarkImage.FACETEC
            
            // Configure customization
            val customization = FaceTecCustomization()
            
            // Frame customization
            customization.getFrameCustomization().cornerRadius = 0
            // Border and background have the same value, so the frame border does not stand out in
            // the base preset.
            customization.getFrameCustomization().backgroundColor = backgroundColor
            customization.getFrameCustomization().borderColor = borderColor
            
            // Overlay customization
            customization.getOverlayCustomization().brandingImage = logoImage
            // frameColor has the same value as backgroundColor, so the overlay and the frame
            // match.
            customization.getOverlayCustomization().backgroundColor = frameColor
            
            // Guidance customization (instructions & buttons)
            customization.getGuidanceCustomization().cameraPermissionsScreenImage = R.drawable.ic_facetec_camera
            // Guidance screens show white foreground text on the #1c1c1c background.
            customization.getGuidanceCustomization().backgroundColors = backgroundColor
            customization.getGuidanceCustomization().foregroundColor = dynamicTextColor
            
            // Use fonts from FontsManager with OTF format
            customization.getGuidanceCustomization().buttonFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
            // Base buttons are white with #0B0B47 text.
            customization.getGuidanceCustomization().buttonBackgroundNormalColor = buttonBackgroundNormalColor
            customization.getGuidanceCustomization().buttonBackgroundDisabledColor = buttonBackgroundDisabledColor
            customization.getGuidanceCustomization().buttonBackgroundHighlightColor = buttonBackgroundHighlightColor
            customization.getGuidanceCustomization().buttonTextNormalColor = buttonTextNormalColor
            // The disabled and highlight text reuse the normal text color, so only the background
            // marks the state: white when normal, #d6d6d6 when disabled and #1c1c1c when pressed.
            customization.getGuidanceCustomization().buttonTextDisabledColor = buttonTextNormalColor
            customization.getGuidanceCustomization().buttonTextHighlightColor = buttonTextNormalColor
            customization.getGuidanceCustomization().retryScreenImageBorderColor = borderColor
            customization.getGuidanceCustomization().retryScreenOvalStrokeColor = borderColor
            
            // Each typeface is fetched separately from FontsManager by file name. Headers use the
            // bold file and subtexts the medium one, so renaming a font file means updating all
            // five lookups.
            customization.getGuidanceCustomization().headerFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
            customization.getGuidanceCustomization().readyScreenHeaderFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
            customization.getGuidanceCustomization().subtextFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
            customization.getGuidanceCustomization().readyScreenSubtextFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
            
            // Oval customization
            customization.getOvalCustomization().strokeColor = strokeColor
            // Both progress colors are the same, so the oval's progress shows as one solid white.
            customization.getOvalCustomization().progressColor1 = progressColor
            customization.getOvalCustomization().progressColor2 = progressColor
            
            // Feedback customization
            customization.getFeedbackCustomization().backgroundColors = buttonBackgroundNormalColor
            // The feedback bar uses the button palette: a white background with #0B0B47 text.
            customization.getFeedbackCustomization().textColor = buttonTextNormalColor
            
            // Cancel button customization
            customization.getCancelButtonCustomization().customImage = cancelButtonImage
            // The location is applied through setLocation, not by assigning a property.
            customization.getCancelButtonCustomization().setLocation(buttonLocation)
            
            // Result screen customization
            customization.getResultScreenCustomization().backgroundColors = backgroundColor
            customization.getResultScreenCustomization().foregroundColor = dynamicTextColor
            // On the result screen, the activity indicator, animation background and upload fill
            // are white, and the animation foreground is #0B0B47.
            customization.getResultScreenCustomization().activityIndicatorColor = buttonBackgroundNormalColor
            customization.getResultScreenCustomization().resultAnimationBackgroundColor = buttonBackgroundNormalColor
            customization.getResultScreenCustomization().resultAnimationForegroundColor = buttonTextNormalColor
            customization.getResultScreenCustomization().uploadProgressFillColor = buttonBackgroundNormalColor
            // The watermark is an SDK enum value, not a drawable resource.
            customization.securityWatermarkImage = watermarkImage
            
            return customization
        }
        
        /**
         * Starts from a fresh base preset and swaps the button palette. For example, the normal
         * button background goes from white to #1c1c1c and its text from #0B0B47 to white, so the
         * buttons match the screen background.
         */
        fun getLowLightCustomization(): FaceTecCustomization {
            // Start with the default FaceTec customization
            val customization = getCustomization()
            
            // Define dark theme colors
            val textColor = Color.parseColor("#ffffff")
            // backgroundColor is a local of this method and has the same value as the base frame
            // color.
            val backgroundColor = Color.parseColor("#1c1c1c")
            val buttonTextNormalColor = Color.parseColor("#ffffff")
            
            // Use dark theme images from resources
            val cancelButtonImage = R.drawable.facetec_cancel_dark
            val logoImage = R.drawable.new_logo_dark

            
            // Apply dark theme text colors
            customization.getGuidanceCustomization().foregroundColor = textColor
            // Text on the guidance and result screens is white, the same value the base preset
            // already uses.
            customization.getResultScreenCustomization().foregroundColor = textColor
            
            // Use dark theme images
            customization.getCancelButtonCustomization().customImage = cancelButtonImage
            customization.getOverlayCustomization().brandingImage = logoImage
            // The frame border changes from #1c1c1c to white. The oval stroke keeps the #1c1c1c it
            // already had in the base preset.
            customization.getFrameCustomization().borderColor = Color.WHITE
            customization.getOvalCustomization().strokeColor = backgroundColor
        
            // Update button colors for consistent appearance
            val buttonNormalBackgroundColor = backgroundColor
            // Only the variants set a zero button corner radius; the base preset keeps the SDK's
            // default.
            customization.getGuidanceCustomization().buttonCornerRadius = 0
            customization.getGuidanceCustomization().buttonBackgroundNormalColor = buttonNormalBackgroundColor
            customization.getGuidanceCustomization().buttonTextNormalColor = buttonTextNormalColor
            // The disabled button background is not overridden here, so disabled buttons keep
            // #d6d6d6 from the base preset, now with white text.
            customization.getGuidanceCustomization().buttonTextDisabledColor = buttonTextNormalColor
            customization.getGuidanceCustomization().buttonTextHighlightColor = buttonTextNormalColor
            
            // Ensure consistent button backgrounds
            customization.getResultScreenCustomization().activityIndicatorColor = buttonNormalBackgroundColor
            // The result animation is inverted compared with the base: a #1c1c1c background with a
            // white foreground.
            customization.getResultScreenCustomization().resultAnimationBackgroundColor = buttonNormalBackgroundColor
            customization.getResultScreenCustomization().resultAnimationForegroundColor = buttonTextNormalColor
            customization.getResultScreenCustomization().uploadProgressFillColor = buttonNormalBackgroundColor
            // The feedback bar follows the buttons, with a #1c1c1c background and white text.
            customization.getFeedbackCustomization().backgroundColors = buttonNormalBackgroundColor
            customization.getFeedbackCustomization().textColor = buttonTextNormalColor
            
            // The caller gets a new object each time, so changing it does not affect later calls
            // to any preset.
            return customization
        }

        /**
         * Same white text and button and result-screen overrides as getLowLightCustomization, but
         * with a #1c1c1c frame border and a white oval stroke.
         */
        fun getDimmingCustomization(): FaceTecCustomization {
            // Define colors
            val textColor = Color.WHITE
            // The button background reuses the screen background value, the same pairing that
            // getLowLightCustomization uses.
            val backgroundColor = Color.parseColor("#1c1c1c")
            val buttonBackgroundNormalColor = backgroundColor
            val buttonTextNormalColor = Color.parseColor("#ffffff")
            
            // Use dark theme images from resources (same as dark mode)
            val cancelButtonImage = R.drawable.facetec_cancel_dark
            val logoImage = R.drawable.new_logo_dark

            // Start with the default FaceTec customization
            val customization = getCustomization()
            
            // Apply text colors
            customization.getGuidanceCustomization().foregroundColor = textColor
            customization.getResultScreenCustomization().foregroundColor = textColor
            
            // Use dark theme images
            customization.getCancelButtonCustomization().customImage = cancelButtonImage
            // The overlay and frame backgrounds are set again to #1c1c1c, the value they already
            // have in the base preset. The branding image switches to the dark logo.
            customization.getOverlayCustomization().backgroundColor = backgroundColor
            customization.getOverlayCustomization().brandingImage = logoImage
            
            // Frame and oval colors
            customization.getFrameCustomization().borderColor = backgroundColor
            customization.getFrameCustomization().backgroundColor = Color.parseColor("#1c1c1c")
            // The oval stroke changes from the base's #1c1c1c to white, while the frame border
            // stays #1c1c1c.
            customization.getOvalCustomization().strokeColor = Color.WHITE
            
            // Update button colors for consistent appearance
            customization.getGuidanceCustomization().buttonCornerRadius = 0
            // The zero corner radius and the #1c1c1c button background with white text match the
            // low-light preset. The disabled background stays #d6d6d6 from the base.
            customization.getGuidanceCustomization().buttonBackgroundNormalColor = buttonBackgroundNormalColor
            customization.getGuidanceCustomization().buttonTextNormalColor = buttonTextNormalColor
            customization.getGuidanceCustomization().buttonTextDisabledColor = buttonTextNormalColor
            customization.getGuidanceCustomization().buttonTextHighlightColor = buttonTextNormalColor
            
            // Ensure consistent button backgrounds
            customization.getResultScreenCustomization().activityIndicatorColor = buttonBackgroundNormalColor
            // The result animation background and the upload fill follow the #1c1c1c button
            // background, and the animation foreground is white.
            customization.getResultScreenCustomization().resultAnimationBackgroundColor = buttonBackgroundNormalColor
            customization.getResultScreenCustomization().resultAnimationForegroundColor = buttonTextNormalColor
            customization.getResultScreenCustomization().uploadProgressFillColor = buttonBackgroundNormalColor
            customization.getFeedbackCustomization().backgroundColors = buttonBackgroundNormalColor
            // The feedback text is white on the #1c1c1c background.
            customization.getFeedbackCustomization().textColor = buttonTextNormalColor
            
            // A new object is returned each time and is never stored, so callers may change it
            // freely.
            return customization
        }
    }
}
