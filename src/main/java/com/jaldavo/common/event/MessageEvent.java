package com.jaldavo.common.event;

/**
 * EventBus message: a request code and its data.
 */
public class MessageEvent<T> {

    public int requestCode;
    public T data;

    public MessageEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public MessageEvent(int requestCode, T data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}
