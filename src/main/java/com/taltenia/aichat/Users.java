package com.taltenia.aichat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Mutable record of one user: an id, a plus flag, a referral count and four separate credit
 * counters, read and written through plain getters and setters. The no-argument constructor yields
 * an empty user with id "" and every number zero.
 */
public final class Users {
	private String userId;
	private boolean plus;
	private int referrals;
	private int adCredit;
	private int boughtCredit;
	private int shareCredit;
	private int bonusCredit;
	
	public Users() {
		// Mask 127 sets all seven low bits, so every argument is replaced by its default.
		this(null, false, 0, 0, 0, 0, 0, 127, null);
	}
	
	public Users(String userId, boolean plus, int referrals, int adCredit, int boughtCredit,
			int shareCredit, int bonusCredit) {
		// userId may not be null here or in setUserId; the counters are stored unchecked, so
		// negatives are kept.
		Intrinsics.checkNotNullParameter(userId, "userId");
		this.userId = userId;
		this.plus = plus;
		this.referrals = referrals;
		this.adCredit = adCredit;
		this.boughtCredit = boughtCredit;
		this.shareCredit = shareCredit;
		this.bonusCredit = bonusCredit;
	}
	
	/**
	 * Each mask bit, from 1 for userId up to 64 for bonusCredit, swaps that argument for its
	 * default; mask 3 resets only userId and plus and keeps the other passed values.
	 */
	public Users(String userId, boolean plus, int referrals, int adCredit, int boughtCredit,
			int shareCredit, int bonusCredit, int mask, DefaultConstructorMarker marker) {
		this(
				(mask & 1) != 0 ? "" : userId,
				(mask & 2) != 0 ? false : plus,
				(mask & 4) != 0 ? 0 : referrals,
				(mask & 8) != 0 ? 0 : adCredit,
				(mask & 16) != 0 ? 0 : boughtCredit,
				(mask & 32) != 0 ? 0 : shareCredit,
				(mask & 64) != 0 ? 0 : bonusCredit);
	}
	
	public final int getAdCredit() {
		return adCredit;
	}
	
	public final int getBonusCredit() {
		return bonusCredit;
	}
	
	public final int getBoughtCredit() {
		return boughtCredit;
	}
	
	public final boolean getPlus() {
		return plus;
	}
	
	public final int getReferrals() {
		return referrals;
	}
	
	public final int getShareCredit() {
		return shareCredit;
	}
	
	public final String getUserId() {
		return userId;
	}
	
	public final void setAdCredit(int adCredit) {
		this.adCredit = adCredit;
	}
	
	public final void setBonusCredit(int bonusCredit) {
		this.bonusCredit = bonusCredit;
	}
	
	public final void setBoughtCredit(int boughtCredit) {
		this.boughtCredit = boughtCredit;
	}
	
	public final void setPlus(boolean plus) {
		this.plus = plus;
	}
	
	public final void setReferrals(int referrals) {
		this.referrals = referrals;
	}
	
	public final void setShareCredit(int shareCredit) {
		this.shareCredit = shareCredit;
	}
	
	public final void setUserId(String str) {
		Intrinsics.checkNotNullParameter(str, "<set-?>");
		this.userId = str;
	}
}
