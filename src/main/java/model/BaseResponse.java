/*
 * Base of the API response models; Gson fills it through its private fields.
 */
package model;

// Common part of every API answer: {"code": .., "msg": ..}.
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
