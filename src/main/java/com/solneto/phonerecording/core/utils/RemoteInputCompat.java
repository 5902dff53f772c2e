/*
 * Holds the settings of a notification reply field in final fields and converts them to the
 * platform RemoteInput, and it reads reply results back from an Intent. The Builder requires a
 * result key; its label has a setter, and its other settings are public fields with defaults.
 * build() hands them all to the constructor, which rejects edit-choices-enabled combined with
 * free-form input turned off. toRemoteInputs maps an array element by element through
 * toRemoteInput. getResultsFromIntent uses the platform helper on API 20 and above; on older
 * versions it unpacks a results clip via getClipDataIntent.
 */
package com.solneto.phonerecording.core.utils;

import android.app.RemoteInput;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class RemoteInputCompat {
    public final boolean allowFreeFormInput;
    public final Set<String> allowedDataTypes;
    public final CharSequence[] choices;
    public final int editChoicesBeforeSending;
    public final Bundle extras;
    public final CharSequence label;
    public final String resultKey;

    /**
     * Choices, the free-form flag and the edit mode are set by direct field assignment before
     * build(); extras and allowedDataTypes are final references, but entries can still be added to
     * them.
     */
    public static final class Builder {
        public boolean allowFreeFormInput = true;
        public final Set<String> allowedDataTypes = new HashSet<>();
        public CharSequence[] choices;
        public int editChoicesBeforeSending = 0;
        public final Bundle extras = new Bundle();
        public CharSequence label;
        public final String resultKey;

        /**
         * A null key throws IllegalArgumentException, and the early return is the only path that
         * assigns the final field.
         */
        public Builder(String resultKey) {
            if (resultKey != null) {
                this.resultKey = resultKey;
                return;
            }
            throw new IllegalArgumentException("Result key can't be null");
        }

        public Builder setLabel(CharSequence label) {
            this.label = label;
            return this;
        }

        public RemoteInputCompat build() {
            // Passes the builder's own Bundle and Set instances, so later additions to them
            // through the builder show up in every instance it built.
            return new RemoteInputCompat(this.resultKey, this.label, this.choices, this.allowFreeFormInput, this.editChoicesBeforeSending, this.extras, this.allowedDataTypes);
        }
    }

    public RemoteInputCompat(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, int editChoicesBeforeSending, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.editChoicesBeforeSending = editChoicesBeforeSending;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
        // Checked after all fields are assigned. For example, the platform's enabled constant with
        // allowFreeFormInput false throws, while the Builder default of 0 passes.
        if (getEditChoicesBeforeSending() == RemoteInput.EDIT_CHOICES_BEFORE_SENDING_ENABLED && !isAllowFreeFormInput()) {
            throw new IllegalArgumentException("setEditChoicesBeforeSending requires setAllowFreeFormInput");
        }
    }

    public boolean isAllowFreeFormInput() {
        return this.allowFreeFormInput;
    }

    public Set<String> getAllowedDataTypes() {
        return this.allowedDataTypes;
    }

    public CharSequence[] getChoices() {
        return this.choices;
    }

    public int getEditChoicesBeforeSending() {
        return this.editChoicesBeforeSending;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public CharSequence getLabel() {
        return this.label;
    }

    public String getResultKey() {
        return this.resultKey;
    }

    public boolean isDataOnly() {
        return !isAllowFreeFormInput() && ((getChoices() == null || getChoices().length == 0) && getAllowedDataTypes() != null && !getAllowedDataTypes().isEmpty());
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputCompat[] remoteInputCompats) {
        // A null array maps to null; otherwise the output keeps the input's length and order.
        if (remoteInputCompats == null) {
            return null;
        }
        RemoteInput[] remoteInputs = new RemoteInput[remoteInputCompats.length];
        for (int i = 0; i < remoteInputCompats.length; i++) {
            remoteInputs[i] = toRemoteInput(remoteInputCompats[i]);
        }
        return remoteInputs;
    }

    public static RemoteInput toRemoteInput(RemoteInputCompat remoteInput) {
        // Copies the key, label, choices, free-form flag and extras into the platform builder;
        // addExtras merges the Bundle's entries.
        RemoteInput.Builder builder = new RemoteInput.Builder(remoteInput.getResultKey()).setLabel(remoteInput.getLabel()).setChoices(remoteInput.getChoices()).setAllowFreeFormInput(remoteInput.isAllowFreeFormInput()).addExtras(remoteInput.getExtras());
        // setEditChoicesBeforeSending exists only from API 29, so older versions skip it and keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setEditChoicesBeforeSending(remoteInput.getEditChoicesBeforeSending());
        }
        return builder.build();
    }

    public static Intent getClipDataIntent(Intent intent) {
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            ClipDescription description = clipData.getDescription();
            // Only a clip whose description has the intent MIME type and the platform results
            // label is accepted; its first item carries the results Intent.
            if (description.hasMimeType("text/vnd.android.intent") && description.getLabel().equals(RemoteInput.RESULTS_CLIP_LABEL)) {
                return clipData.getItemAt(0).getIntent();
            }
        }
        return null;
    }

    public static Bundle getResultsFromIntent(Intent intent) {
        // API 20 and above delegates to the platform; below API 16 there is no ClipData on the
        // Intent, so null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return RemoteInput.getResultsFromIntent(intent);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return null;
        }
        Intent clipDataIntent = getClipDataIntent(intent);
        if (clipDataIntent == null) {
            return null;
        }
        // The results Bundle sits under this key in the extras of the unpacked clip Intent.
        return clipDataIntent.getExtras().getParcelable("android.remoteinput.resultsData");
    }
}
