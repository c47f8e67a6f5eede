package com.zalrito.service.event.profile;

/**
 * Signal the Unlike member from Profile screen
 */
public class UnlikeMemberEvent {
	private final String mMemberId;

	public UnlikeMemberEvent(String memberId) {
		mMemberId = memberId;
	}

	/**
	 * Returns the member id given at construction, under the name getId.
	 */
	public String getId() {
		return mMemberId;
	}
}
