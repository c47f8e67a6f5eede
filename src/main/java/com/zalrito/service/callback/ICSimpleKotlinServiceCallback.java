/*
 * Dispatches a successful body to the successResponse overload matching its type: session, wall
 * response, member response, or a generic service response carrying a duplicate confirmation. Any
 * other body, and a generic response without that confirmation, ends as a null session. Errors are
 * logged and reported through the argument-less errorResponse.
 */
package com.zalrito.service.callback;

import android.util.Log;

import com.zalrito.shared.pojo.ICMemberResponse;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICWallResponse;

import retrofit2.Response;

@SuppressWarnings("unchecked")
public abstract class ICSimpleKotlinServiceCallback extends ICServiceCallback {

    @Override
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICSession) {
            ICSession icSession = (ICSession) response.body();
            successResponse(icSession);
        }
        else if (response != null && response.body() instanceof ICWallResponse) {
            ICWallResponse icSession = (ICWallResponse) response.body();
            successResponse(icSession);
        }
        else if (response != null && response.body() instanceof ICMemberResponse) {
            ICMemberResponse icResponse = (ICMemberResponse) response.body();
            successResponse(icResponse);
        }
        else if (response != null && response.body() instanceof ICServiceResponse) {
            ICServiceResponse icResponse = (ICServiceResponse) response.body();
            if (icResponse.getDuplicateConfirmation() != null) {
                successResponse(icResponse);
            }
            else {
                // The cast picks the ICSession overload for a null argument, so subclasses see a
                // missing session rather than a missing wall or member response.
                successResponse((ICSession) null);
            }
        }
        else {
            successResponse((ICSession) null);
        }
    }

        @Override
    public void onError(Response response, Throwable throwable) {
            Log.d("ICSimpleKotlin", "onError");
            // No response or throwable is passed on, so subclasses cannot tell transport failures
            // from server-reported ones.
            errorResponse();
        }

    public abstract void successResponse(ICSession response);

    public abstract void successResponse(ICWallResponse response);

    public abstract void successResponse(ICMemberResponse response);

    public void successResponse(ICServiceResponse response) {
        // No-op by default; override to handle responses carrying a duplicate confirmation
    }

    public abstract void errorResponse();
}
