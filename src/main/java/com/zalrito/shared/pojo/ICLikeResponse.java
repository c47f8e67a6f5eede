package com.zalrito.shared.pojo;

/**
 * The reply to a like, superlike, dislike or removed like. Callers read only the common service
 * fields (success, toasts, alerts).
 */
public class ICLikeResponse extends ICServiceResponse {
}
