// Stand-in for the Aliyun short-video SDK (com.aliyun.struct.common): crop fill (PS) or letterbox (LB).
package com.aliyun.struct.common;

public enum ScaleMode { PS, LB }
