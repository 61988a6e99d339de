/*
 * Receives recorder lifecycle events: start, pause, resume and complete, plus errors that carry a
 * code and a reason.
 */
package com.cydator.sdk.feature.record;

public interface HBRecorderListener {

    public void HBRecorderOnStart();

    public void HBRecorderOnPause();

    public void HBRecorderOnResume();

    public void HBRecorderOnComplete();

    public void HBRecorderOnError(int errorCode, String reason);

}
