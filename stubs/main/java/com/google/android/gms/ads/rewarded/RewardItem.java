/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the reward a rewarded ad gives once played.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the SDK's RewardItem gives the reward's amount and type.
 */
public final class RewardItem {
}
