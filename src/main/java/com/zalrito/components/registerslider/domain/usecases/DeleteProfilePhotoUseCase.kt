/*
 * Forwards a photo deletion to RegistrationDataSource.deleteProfilePhoto, passing the nullable
 * name unchanged and returning its Result without mapping or retry.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICRegisterResponse

class DeleteProfilePhotoUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(name: String?): Result<ICRegisterResponse> =
        dataSource.deleteProfilePhoto(name)
}
