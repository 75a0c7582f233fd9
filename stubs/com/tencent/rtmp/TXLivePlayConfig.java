// Stand-in for LiteAV's TXLivePlayConfig (not the LiteAV SDK): keeps the values it is set to.
package com.tencent.rtmp;

/**
 * Fields start at zero or false here, whereas LiteAV's config constructor sets its own non-zero
 * defaults.
 */
public class TXLivePlayConfig {
    public boolean enableAEC;
    public float cacheTime;
    public boolean autoAdjustCacheTime;
    public float maxAutoAdjustCacheTime;
    public float minAutoAdjustCacheTime;
    public int videoBlockThreshold;
    public int connectRetryCount;
    public int connectRetryInterval;
    public boolean enableMessage;
    public boolean enableMetaData;

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }

    public void setCacheTime(float time) {
        cacheTime = time;
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        autoAdjustCacheTime = autoAdjust;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxAutoAdjustCacheTime = time;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minAutoAdjustCacheTime = time;
    }

    public void setVideoBlockThreshold(int threshold) {
        videoBlockThreshold = threshold;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public void setEnableMetaData(boolean enable) {
        enableMetaData = enable;
    }
}
