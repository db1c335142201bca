package common;

import listeners.AdLoadListener;

/** Told how a rewarded-ad load ended. */
public interface RewardAdListener extends AdLoadListener {}
