/*
 * Updates any subset of profile fields through RegistrationDataSource.updateProfile, trimming the
 * free-text fields first and returning the Result unchanged. Every parameter defaults to null, so
 * callers name only the fields they change.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICUpdateProfileResponse

class UpdateProfileUseCase(private val dataSource: RegistrationDataSource) {
    /**
     * Only name, job, homeCity, familyPlans and datingIntentions are trimmed, so "  Nurse " is
     * sent as "Nurse" and a blank "   " is sent as an empty string rather than null; birthday and
     * the numeric and boolean fields pass through untouched, and null stays null.
     */
    suspend operator fun invoke(
        name: String? = null,
        job: String? = null,
        homeCity: String? = null,
        birthday: String? = null,
        gender: Int? = null,
        showTo: Int? = null,
        show: Boolean? = null,
        interestedIn: Int? = null,
        height: Int? = null,
        children: Int? = null,
        familyPlans: String? = null,
        datingIntentions: String? = null,
        surveyAnswered: Boolean? = null
    ): Result<ICUpdateProfileResponse> = dataSource.updateProfile(
        name = name?.trim(),
        job = job?.trim(),
        homeCity = homeCity?.trim(),
        birthday = birthday,
        gender = gender,
        showTo = showTo,
        show = show,
        interestedIn = interestedIn,
        height = height,
        children = children,
        familyPlans = familyPlans?.trim(),
        datingIntentions = datingIntentions?.trim(),
        surveyAnswered = surveyAnswered
    )
}
