package com.zalrito.shared.pojo;

/**
 * The session user's permissions as the user payload carries them. Nothing reads its fields; the
 * restrictions that the app checks come from GraphQL (com.zalrito.restrictions).
 */
public class ICPermission {
}
