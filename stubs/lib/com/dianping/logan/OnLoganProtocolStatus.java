// Stands in for Logan's OnLoganProtocolStatus (not on Maven Central): told of the logger's internal status codes.
package com.dianping.logan;

public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
