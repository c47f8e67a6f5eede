package com.zalrito.dateateight.propose

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview setup the propose screens are shown with.
 */
@Preview
annotation class ICPreview
