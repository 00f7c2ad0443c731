// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a thin client of the project's stand-in server.
package com.tencent.imsdk;

/** A C2C conversation with one peer; both send methods go through /im/send. */
public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(peer, msg, callback);
    }

    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(peer, msg, callback);
    }
}
