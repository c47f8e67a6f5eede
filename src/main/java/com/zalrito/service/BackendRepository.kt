/*
 * Implements DataRepository by forwarding each suspend call to a Retrofit Api proxy that is built
 * once in the constructor. The HTTP client stores cookies in a persistent jar backed by shared
 * preferences, so cookies outlive the process, and it passes every call through two interceptors.
 * Responses are decoded by a Gson instance that has custom deserializers for sessions and members.
 */
package com.zalrito.service

import android.content.Context

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalrito.logger.ICErrorLogger
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.Api
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.service.ICMemberDeserializer
import com.zalrito.shared.service.ICServiceInterceptor
import com.zalrito.shared.service.ICSessionDeserializer
import com.zalrito.shared.service.ICUserListResponse

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class BackendRepository(context: Context, errorLogger: ICErrorLogger) : DataRepository {

    private val apiService: Api

    init {
        val gsonBuilder = GsonBuilder()
        // These deserializers replace Gson's reflection for ICSession and ICMember wherever those
        // types appear in a response.
        gsonBuilder.registerTypeAdapter(ICSession::class.java, ICSessionDeserializer())
        gsonBuilder.registerTypeAdapter(ICMember::class.java, ICMemberDeserializer())
        val cookieCache = SetCookieCache()
        val cookiePersistor = SharedPrefsCookiePersistor(context)
        val cookieJar: ClearableCookieJar = PersistentCookieJar(cookieCache, cookiePersistor)

        cookiePersistor.loadAll()

        // Interceptors run in the order added: ICServiceInterceptor sees each request first and
        // each response last, and ICBackendResponseInterceptor sits inside it.
        val client = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(ICServiceInterceptor())
            .addInterceptor(ICBackendResponseInterceptor(errorLogger))
            .build()
        // Retrofit asks converter factories in registration order and uses the first one that
        // accepts a type, so the Gson converter is consulted before Moshi.
        this.apiService = Retrofit.Builder()
            .baseUrl("https://android.backend.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build().create(Api::class.java)

    }

    /**
     * The overrides add no caching or error handling, so any exception thrown by an Api call
     * reaches the caller.
     */
    override suspend fun instagramPhotos(): ICPhotos {
        return this.apiService.getInstagramPhotos()
    }

    override suspend fun importInstagramPhoto(id: String, main: Int) : ICPhoto {
        return this.apiService.importInstagramPhoto(id, main)
    }

    override suspend fun sendTrack(params: Map<String, String>): ICServiceResponse {
        return this.apiService.sendTrack(params)
    }

    /**
     * The action name and the params map are forwarded exactly as given.
     */
    override suspend fun action(name: String, params: Map<String, String>): ICUserListResponse {
        return this.apiService.action(name, params)
    }

}
