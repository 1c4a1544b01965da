package app.proto;

import java.util.List;

import com.google.protobuf.n0_2;

/** Stand-in for In-App Messaging's FetchEligibleCampaignsResponse: the campaigns (TriggeredMessage) fetched. */
public final class InstallationResponse implements app.messaging.InstallationResponse {
	private final n0_2 entries;

	public InstallationResponse(List campaigns) {
		entries = new n0_2(campaigns);
	}

	public n0_2 getEntryList() {
		return entries;
	}

	@Override
	public List getMessages() {
		return entries;
	}
}
