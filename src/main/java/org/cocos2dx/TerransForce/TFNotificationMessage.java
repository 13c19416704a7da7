package org.cocos2dx.TerransForce;

import java.io.Serializable;

/**
 * A notification's text and its mark, the time (epoch ms) from which it may be shown.
 */
public class TFNotificationMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String message;
	private final long mark;

	public TFNotificationMessage(String message, long mark) {
		this.message = message;
		this.mark = mark;
	}

	public String getMessage() {
		return message;
	}

	public long getMark() {
		return mark;
	}
}
