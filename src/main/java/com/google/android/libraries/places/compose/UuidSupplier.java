/*
 * A single shared instance whose invoke returns a new random UUID as a string on every call.
 */
package com.google.android.libraries.places.compose;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

final class UuidSupplier implements Function0 {
    static final UuidSupplier instance = new UuidSupplier();

    private UuidSupplier() {
    }

    @Override
    public final String invoke() {
        return UUID.randomUUID().toString();
    }
}
