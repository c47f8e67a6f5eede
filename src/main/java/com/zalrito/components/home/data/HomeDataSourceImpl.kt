/*
 * Implements the home data calls by passing each one to the injected DataRepository and turning
 * the response object it returns into a Result. Every fetching method follows the same steps. It
 * switches to Dispatchers.IO and calls one repository method. A successful response's body goes
 * into Result.Success. An unsuccessful response, or any Exception thrown along the way, becomes
 * Result.Error with a null second argument. The repository is the only state held, so the calls
 * are independent and can run in any order.
 */
package com.zalrito.components.home.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICDailyPicksResponse
import com.zalrito.shared.models.home.ICHomeContentWidget
import com.zalrito.shared.models.home.ICHomeScreenEventsWidget
import com.zalrito.shared.models.home.ICHomeSections
import com.zalrito.shared.pojo.ICHomeNetworkBannersResponse
import com.zalrito.shared.pojo.ICHomeSpotsResponse
import com.zalrito.shared.pojo.ICHomeTripsResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * service is the single source of every response here. Each override maps to exactly one of its
 * methods.
 */
class HomeDataSourceImpl(private val service : DataRepository) :
    HomeDataSource {
    override suspend fun getHomeSections(): Result<ICHomeSections> {
        // withContext runs the repository call on the IO pool and hands the try/catch value back
        // as the method's result.
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getHomeSections()
                // A response that is not successful never reaches body(), so error payloads are
                // not parsed as ICHomeSections.
                if (response.isSuccessful) {
                    // A successful response with a null body makes !! throw NullPointerException,
                    // which the catch below turns into Result.Error.
                    Result.Success(response.body()!!)
                } else {
                    // Only the response's message text is kept. The status code and error body are
                    // not carried into the Result.
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                // Exceptions from the repository call itself, such as I/O failures, end up here as
                // Result.Error with the original exception.
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getHomeScreenEventsWidget(): Result<ICHomeScreenEventsWidget> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getHomeScreenEventsWidget()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getHomeContentWidget(): Result<ICHomeContentWidget>  {
        return withContext(Dispatchers.IO) {
            try {
                // The repository method is named getHomeScreenContentWidget, although this
                // override is getHomeContentWidget.
                val response = service.getHomeScreenContentWidget()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getTrips(): Result<ICHomeTripsResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Trips come from the repository's getHomeTrips, and the body is typed as
                // ICHomeTripsResponse.
                val response = service.getHomeTrips()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getNetworkBanners(): Result<ICHomeNetworkBannersResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Banners come from getHomeNetworkBanners and use the same success and error
                // mapping as the calls above.
                val response = service.getHomeNetworkBanners()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getSpots(): Result<ICHomeSpotsResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Spots come from getHomeSpots, with the same handling of a null body and of an
                // unsuccessful response.
                val response = service.getHomeSpots()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun fetchPayment(): Result<Any> {
        TODO()
    }

    override suspend fun getDailyPicks(): Result<ICDailyPicksResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Daily picks come from the repository's getDailyPicks, and the body is returned
                // as ICDailyPicksResponse.
                val response = service.getDailyPicks()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            }catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
