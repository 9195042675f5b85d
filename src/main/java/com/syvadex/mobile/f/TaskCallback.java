/*
 * Lets a background task report on the main thread which of three outcomes it reached, passing
 * what it worked on.
 */
package com.syvadex.mobile.f;

/** Told how a background task ended; result is what the task worked on or found. */
public interface TaskCallback {
	void onTaskSuccess(Object result);

	void onTaskNothing(Object result);

	void onTaskFailure(Object result);
}
