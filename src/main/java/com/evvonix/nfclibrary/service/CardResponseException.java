/*
 * Thrown when a card reply lacks the 9000 success status word.
 */
package com.evvonix.nfclibrary.service;

@SuppressWarnings("serial")
public class CardResponseException extends Exception {

	public CardResponseException(String detailMessage) {
		super(detailMessage);
	}
}
