// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a thin client of the project's stand-in server.
package com.tencent.imsdk;

import java.util.List;

/** Returning true keeps the batch from the listeners registered after this one. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
