package com.cynodex.messaging;

/**
 * Receiver of messages between the Android system and the game. Each overload differs only by how
 * much payload comes with the message type.
 */
public interface MessageListener {

    /**
     * Called for clean message.
     *
     * @param msgId message to call.
     */
    default void send(MessageType msgId) {
        send(msgId, new Object[0]);
    }

    /**
     * Called when message provide simply object.
     *
     * @param msgId message to call.
     * @param obj   object to pass.
     */
    default void send(MessageType msgId, Object obj) {
        send(msgId, new Object[] {obj});
    }

    /**
     * Called when message provide
     * small array of objects.
     *
     * @param msgId message to call.
     * @param objs  array of objects.
     */
    void send(MessageType msgId, Object... objs);
}
