/*
 * Replacement for the Matisse media picker (com.matisse): the entry point, written from the
 * app's calls (Kotlin-style companion object, so callers write Matisse.Companion).
 */
package com.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a pick with {@code Matisse.Companion.from(...)} and reads its answer. The answer Intent
 * holds the picked media as file Uris (Parcelable list {@link #EXTRA_RESULT_SELECTION}) and as
 * file paths (String list {@link #EXTRA_RESULT_SELECTION_PATH}), both pointing at copies in the
 * app's cache folder.
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static final Companion Companion = new Companion();

    private Matisse() {
    }

    /** The companion holding the entry points. */
    public static final class Companion {
        private Companion() {
        }

        /** A pick whose answer goes to {@code activity.onActivityResult}. */
        public SelectionCreator from(Activity activity) {
            return new SelectionCreator(activity, null);
        }

        /** A pick whose answer goes to {@code fragment.onActivityResult}. */
        public SelectionCreator from(Fragment fragment) {
            return new SelectionCreator(fragment.requireActivity(), fragment);
        }

        /** The picked media as Uris; empty when the Intent holds none. */
        public List<Uri> obtainResult(Intent data) {
            ArrayList<Uri> uris = data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
            return uris != null ? uris : new ArrayList<Uri>();
        }
    }
}
