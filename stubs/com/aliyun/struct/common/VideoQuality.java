// Stand-in for the Aliyun short-video SDK (com.aliyun.struct.common): output video quality.
package com.aliyun.struct.common;

public enum VideoQuality { HD }
