package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK (not served): a recognition error. */
public class SpeechError extends Exception {
	public SpeechError(String message) {
		super(message);
	}
}
