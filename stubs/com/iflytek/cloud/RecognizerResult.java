package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK (not served): one result in the SDK's JSON form. */
public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
