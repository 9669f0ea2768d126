// Stand-in for the Facebook SDK's DialogError: a failure of the sign-in dialog, with its message.
package com.telbenia.v2.social.facebook;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
