/*
 * Launches an external image picker activity through a StartActivityForResult launcher registered
 * when constructed, and hands the raw ActivityResult to deliverPickImage for the caller to read.
 * selectImage turns limitSelection into an ImagePickerConfig with video and camera off and folder
 * mode on, builds the intent from it and launches it.
 */
package com.zalrito.fragment.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.createImagePickerIntent
import com.zalrito.R

class ChooseSeveralPhotosLifecycleObserver(
        registry: ActivityResultRegistry,
        private val deliverPickImage: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var getContent: ActivityResultLauncher<Intent>

    init {
        getContent = registry.register("get content", ActivityResultContracts.StartActivityForResult()) {
            result -> run { deliverPickImage(result) }
        }
    }

    fun selectImage(context: Context, limitSelection: Int) {
        val config = ImagePickerConfig {
            // Only a limit of exactly 1 picks single mode: 1 gives SINGLE, while 0 or 5 give
            // MULTIPLE, and the same number becomes limit.
            mode = if (limitSelection == 1) ImagePickerMode.SINGLE else ImagePickerMode.MULTIPLE
            includeVideo = false
            arrowColor = Color.WHITE
            folderMode = true
            limit = limitSelection
            showCamera = false
            theme = R.style.ic_ImagePicker
        }
        // Single selection alone switches to GALLERY_ONLY return mode; multiple selection keeps
        // the config's default return mode.
        if (limitSelection == 1) config.returnMode = ReturnMode.GALLERY_ONLY
        val intent = createImagePickerIntent(context, config)
        getContent.launch(intent)
    }
}
