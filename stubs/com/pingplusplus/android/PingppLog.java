// Stand-in for the Ping++ SDK (com.pingplusplus.android): debug-log switch.
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG = false;
}
