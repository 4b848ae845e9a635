/*
 * MyApplication.login stores this callback and passes it on to InviterManager.
 */
package com.sevengms.myframe;

// Told by InviterManager.startInviterLogic whether an invitation code is ready or invitations are off.
public interface InviterCallback {

    void onInvitationCodeReady();

    void onInviterDisabled();
}
