package com.jaldavo.common.http;

/**
 * Response envelope. The link gateway answers {success, errorCode, errorMsg, data}, the business
 * hosts {respCode, resMessage, status, data}.
 */
public class HttpResult<T> {

    public String success;
    public String errorCode;
    public String errorMsg;

    public String respCode;
    public String resMessage;
    public String resMessages;
    public boolean status;

    public T data;
}
