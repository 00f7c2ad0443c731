// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): no media, so no statistics are ever reported.
package com.tencent.trtc;

public class TRTCStatistics {
}
