// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a thin client of the project's stand-in server.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
