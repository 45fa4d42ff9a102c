/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): an adapter's state after the SDK's start.
 */
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {

    public enum State {
        /**
         * Only READY here; the SDK's State also has NOT_READY.
         */
        READY
    }

    private final State mState;
    private final String mDescription;

    public AdapterStatus(State state, String description) {
        mState = state;
        mDescription = description;
    }

    public State getInitializationState() {
        return mState;
    }

    public String getDescription() {
        return mDescription;
    }
}
