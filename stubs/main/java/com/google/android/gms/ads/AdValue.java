/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the value of a paid event; paid events are not simulated.
 */
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's AdValue gives value, currency and precision.
 */
public final class AdValue {
}
