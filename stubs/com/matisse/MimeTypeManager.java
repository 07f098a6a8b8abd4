/*
 * Replacement for the Matisse media picker (com.matisse): the sets of media types, written from
 * the app's calls (Kotlin-style companion object, so callers write MimeTypeManager.Companion).
 */
package com.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Ready-made sets of {@link MimeType}.
 */
public final class MimeTypeManager {

    public static final Companion Companion = new Companion();

    private MimeTypeManager() {
    }

    /** The companion holding the set factories. */
    public static final class Companion {
        private Companion() {
        }

        /** Every video type. */
        public Set<MimeType> ofVideo() {
            return EnumSet.allOf(MimeType.class);
        }
    }
}
