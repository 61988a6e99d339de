/*
 * Declares a package-private, no-argument callback that signals completion.
 */
package com.cydator.sdk.feature.record;

interface GmOnRecordCompleteListener {
    void onCompleteCallback();
}
