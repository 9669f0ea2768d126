// Stand-in for the Facebook SDK's FacebookError: an error the service answered, with its message.
package com.telbenia.v2.social.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
