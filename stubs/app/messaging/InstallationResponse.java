package app.messaging;

import java.util.List;

/** Stand-in for In-App Messaging's FetchEligibleCampaignsResponse as its loggers read it: the campaigns fetched. */
public interface InstallationResponse {
	List getMessages();
}
