package com.ay.shakemountain.eventbean;

/**
 * EventBus payload: a message type (see the posters) and optional data.
 */
public class EventModel<T> {

    private int messageType;
    private T data;

    public EventModel(int messageType) {
        this.messageType = messageType;
    }

    public EventModel(int messageType, T data) {
        this.messageType = messageType;
        this.data = data;
    }

    public int getMessageType() {
        return messageType;
    }

    public T getData() {
        return data;
    }
}
