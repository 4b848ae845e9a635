/*
 * Adds the account payload to the code and message; data is null when the body has none.
 */
package model;

// Answer of getDetail and refreshDetail: {"code": .., "msg": .., "data": {..}}.
public class LoginResponse extends BaseResponse {

    private UserData data;

    public UserData getData() {
        return data;
    }
}
