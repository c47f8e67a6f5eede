/*
 * Implements LifestylesDataSource by passing each lifestyle request to the DataRepository and
 * turning its outcome into a Result, so request failures come back as values rather than as thrown
 * exceptions. Each network method runs on Dispatchers.IO. It returns Result.Success with the
 * response body when the response reports success. Otherwise it returns Result.Error, carrying
 * either the response message or the caught exception. Two methods make no request:
 * shouldShowLifestylesIntro limits an intro prompt to once per day, using a timestamp in
 * DataStorage and the session type in SessionStorage, and shouldAutoSave is a pure check on its
 * arguments. The stored timestamp is the only state that carries over between calls.
 */
package com.zalrito.components.lifestyle.repositories

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleAnsweredQuestionsIdsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleDeleteAnswerResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.storage.DataStorage
import com.zalrito.shared.storage.SessionStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request methods use only the service; sessionStorage and storage are read only by
 * shouldShowLifestylesIntro.
 */
class LifestylesDataSourceImpl(
    private val service: DataRepository,
    val sessionStorage: SessionStorage,
    val storage: DataStorage
) : LifestylesDataSource {

    override suspend fun getLifestyles(): Result<ICLifestyleGroupsResponse> {

        // Switching to Dispatchers.IO keeps the request off the caller's thread, and the suspend
        // function resumes the caller with whatever Result the block returns.
        return withContext(Dispatchers.IO) {

            try {

                val response = service.getLifestyles()

                if (response.isSuccessful) {

                    // The body is asserted non-null; if it is null, the !! throws a
                    // NullPointerException, which the catch below turns into Result.Error instead
                    // of letting it escape.
                    return@withContext Result.Success(response.body()!!)

                } else {
                    // A completed but unsuccessful response keeps only its message text, and the
                    // second argument of Result.Error is null in every method here.
                    return@withContext Result.Error(Exception(response.message()), null)
                }

            } catch (e: Exception) {
                // Any exception thrown by the request call or by the body assertion above ends up
                // here as a Result.Error.
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun saveLifestyles(ids: List<Int>): Result<ICMyLifestylesResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // The ids are sent as given, with no check for an empty list or duplicate entries,
                // and the reply has the same type as getMyLifestyles.
                val response = service.saveLifestyles(ids)

                return@withContext if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {

                    Result.Error(Exception(response.message()), null)
                }

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }
    }

    override suspend fun getMyLifestyles(): Result<ICMyLifestylesResponse> {

        return withContext(Dispatchers.IO) {

            try {

                val response = service.getMyLifestyles()

                // Same success, message and catch handling as getLifestyles, written as a single
                // if expression.
                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun getLifestyleRandomQuestion(lifestyleId: Int): Result<ICLifestyleQuestionResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // The lifestyleId is forwarded unchanged, and the reply shares its type with
                // getLifestyleQuestion, which looks a question up by its own id instead.
                val response = service.getLifestyleRandomQuestion(lifestyleId)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun getLifestyleQuestion(questionId: Int): Result<ICLifestyleQuestionResponse> {

        return withContext(Dispatchers.IO) {

            try {

                val response = service.getLifestyleQuestion(questionId)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun saveLifestyleQuestion(
        questionId: Int,
        value: String
    ): Result<ICSaveLifestyleQuestionResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // saveLifestyleQuestion and updateLifestyleQuestionAnswer send the same questionId
                // and value pair and share one reply type; they differ only in which service
                // method is called.
                val response = service.saveLifestyleQuestion(questionId, value)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun getLifestylesOnboardingAction(): Result<ICServiceResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // The body is returned as the generic ICServiceResponse without any further
                // interpretation here.
                val response = service.getLifestylesOnboardingAction()

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun shouldShowLifestylesIntro(): Result<Boolean> {

        // The timestamp is read before the dispatcher switch, and zero means no intro has been
        // recorded yet, so the first call always reaches the else branch.
        val lastLifestyleIntroAlertTime = storage.lastLifestyleIntroAlertTime

        return withContext(Dispatchers.IO) {

            // at most once per day: skip if less than a full day has passed since the last alert
            if (lastLifestyleIntroAlertTime != 0L && ((System.currentTimeMillis() - lastLifestyleIntroAlertTime) / 86_400_000) <= 0) {
                // Elapsed time is divided by the milliseconds in a day using integer division, so
                // 23 hours gives 82_800_000 / 86_400_000 = 0 and lands here, while 25 hours gives
                // 1 and falls through. A stored time in the future gives a negative quotient and
                // also lands here.
                return@withContext Result.Success(false)
            } else {
                // The time is recorded before the session is checked, so any call that reaches
                // this branch starts a new one-day window, even when it ends up returning false.
                storage.lastLifestyleIntroAlertTime = System.currentTimeMillis()

                val session: ICSession? = sessionStorage.session

                // The result is true only when the session type differs from the Approved value,
                // so an approved session consumes the daily slot but still returns false.
                return@withContext Result.Success(session?.type != ICSession.Types.Approved.value)
            }

        }

    }

    override suspend fun getLifestylesEditProfileScreen(): Result<ICLifestyleEditProfileScreenResponse> {

        return withContext(Dispatchers.IO) {

            try {

                val response = service.getLifestylesEditProfileScreen()

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun getLifestylesEditProfileData(): Result<ICLifestyleEditProfileDataResponse> {

        return withContext(Dispatchers.IO) {

            try {

                val response = service.getLifestylesEditProfileData()

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun deleteLifestyleQuestionAnswer(questionId: Int): Result<ICLifestyleDeleteAnswerResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // Deleting an answer uses the same wrapping as the other requests and leaves both
                // storages untouched.
                val response = service.deleteLifestyleQuestionAnswer(questionId)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun updateLifestyleQuestionAnswer(
        questionId: Int,
        value: String,
    ): Result<ICSaveLifestyleQuestionResponse> {

        return withContext(Dispatchers.IO) {

            try {

                val response = service.updateLifestyleQuestionAnswer(questionId, value)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun getLifestyleAnsweredQuestionsIds(lifestyleId: Int): Result<ICLifestyleAnsweredQuestionsIdsResponse> {

        return withContext(Dispatchers.IO) {

            try {

                // The lifestyleId is forwarded unchanged, and an unsuccessful response again
                // yields only its message text.
                val response = service.getLifestyleAnsweredQuestionsIds(lifestyleId)

                return@withContext if (response.isSuccessful)
                    Result.Success(response.body()!!)
                else
                    Result.Error(Exception(response.message()), null)

            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }

    }

    override suspend fun shouldAutoSave(
        editMode: Boolean,
        count: Int,
        max: Int
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // A pure check with no I/O: it is true only when not editing and count equals max
            // exactly. For example, count 5 of max 5 gives true, while count 6 of max 5 gives
            // false. It always returns Result.Success.
            return@withContext Result.Success(!editMode && (count == max))
        }
    }

}
