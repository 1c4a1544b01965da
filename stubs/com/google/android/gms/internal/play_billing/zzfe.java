package com.google.android.gms.internal.play_billing;

/** Part of the Play Billing stand-in (not served): the builder of an event record (zzj type, zzc build). */
public final class zzfe {
	private int type;

	public zzfe zzj(int type) {
		this.type = type;
		return this;
	}

	public zzff zzc() {
		return new zzff(type, 0, 0, null);
	}
}
