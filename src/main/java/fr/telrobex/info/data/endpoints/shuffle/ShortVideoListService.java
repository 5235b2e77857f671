/*
 * Retrofit endpoint that sends a GET to /v1/videos filtered by group slug and creator, and returns
 * the parsed list of short items through a Kotlin coroutine continuation.
 */
package fr.telrobex.info.data.endpoints.shuffle;

import fr.telrobex.info.data.model.shuffle.ShortItemResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShortVideoListService {

    @GET("/v1/videos")
    Object fetchShorts(@Query("groups.slug") String groupSlug, @Query("created_by") String createdBy, Continuation<? super List<ShortItemResponse>> continuation);
}
