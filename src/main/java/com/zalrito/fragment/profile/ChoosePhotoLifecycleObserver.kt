/*
 * Registers a GetContent launcher with the given ActivityResultRegistry when constructed, and
 * selectImage opens a picker limited to image types. The chosen Uri, or null when the user picks
 * nothing, is passed straight to deliverPickImage.
 */
package com.zalrito.fragment.profile

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver

class ChoosePhotoLifecycleObserver(
        registry: ActivityResultRegistry,
        private val deliverPickImage: (Uri?) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var getContent: ActivityResultLauncher<String>

    init {
        getContent = registry.register("get content", ActivityResultContracts.GetContent()) {
            uri -> deliverPickImage(uri)
        }
    }

    fun selectImage() {
        getContent.launch("image/*")
    }
}
