/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the adapters' states after the SDK's start.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public final class InitializationStatus {

    private final Map<String, AdapterStatus> mAdapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        mAdapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return mAdapterStatusMap;
    }
}
