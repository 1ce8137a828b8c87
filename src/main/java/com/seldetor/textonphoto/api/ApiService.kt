/*
 * Declares the Retrofit endpoints for typography, background categories, photos per category and
 * quotes. Each method returns an unstarted Call whose JSON body Gson decodes into the given model.
 */
package com.seldetor.textonphoto.api

import com.seldetor.textonphoto.model.Quotes
import com.seldetor.textonphoto.model.ResultBackgroundCategory
import com.seldetor.textonphoto.model.ResultBackgroundCategoryDetail
import com.seldetor.textonphoto.model.ResultTypography

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("api/text-art/typography")
    fun getAllTypography(): Call<ResultTypography>

    @GET("api/text-art/categories")
    fun getAllBackgroundCategory(): Call<ResultBackgroundCategory>

    /**
     * The categoryId is sent as a "categoryId" query parameter on the photos request.
     */
    @GET("api/text-art/photos")
    fun getAllBackgroundDetail(@Query("categoryId") categoryId: String): Call<ResultBackgroundCategoryDetail>

    /**
     * This response body is a bare JSON array, decoded straight into a list rather than into a
     * wrapper result.
     */
    @GET("api/quotes")
    fun getAllQuotes(): Call<List<Quotes>>
}
