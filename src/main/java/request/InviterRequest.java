/*
 * Write-only holder of an invitation code and the key it goes under; it has no getters.
 */
package request;

// The invitation code read for a login, with the key it is sent under.
public class InviterRequest {

    private String codeKey;
    private String invitationCode;

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
