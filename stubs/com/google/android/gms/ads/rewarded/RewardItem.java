package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for play-services-ads' RewardItem (AdMob is not served): the reward's amount and type.
 */
public interface RewardItem {
	RewardItem DEFAULT_REWARD = new RewardItem() {
		@Override
		public int getAmount() {
			return 1;
		}

		@Override
		public String getType() {
			return "";
		}
	};

	int getAmount();

	String getType();
}
