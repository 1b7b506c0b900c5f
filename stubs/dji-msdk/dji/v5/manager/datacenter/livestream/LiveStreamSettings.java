// Stand-in for DJI MSDK dji.v5.manager.datacenter.livestream.LiveStreamSettings (5.18.0), with no aircraft connected: where and how a live stream is sent.
package dji.v5.manager.datacenter.livestream;

import dji.v5.manager.datacenter.livestream.settings.AgoraSettings;
import dji.v5.manager.datacenter.livestream.settings.RtmpSettings;

public class LiveStreamSettings {

    private final LiveStreamType liveStreamType;
    private final RtmpSettings rtmpSettings;
    private final AgoraSettings agoraSettings;

    private LiveStreamSettings(Builder builder) {
        this.liveStreamType = builder.liveStreamType;
        this.rtmpSettings = builder.rtmpSettings;
        this.agoraSettings = builder.agoraSettings;
    }

    public LiveStreamType getLiveStreamType() {
        return liveStreamType;
    }

    public RtmpSettings getRtmpSettings() {
        return rtmpSettings;
    }

    public AgoraSettings getAgoraSettings() {
        return agoraSettings;
    }

    @Override
    public String toString() {
        return "LiveStreamSettings{liveStreamType=" + liveStreamType + ", rtmpSettings=" + rtmpSettings
                + ", agoraSettings=" + agoraSettings + "}";
    }

    public static class Builder {
        private LiveStreamType liveStreamType;
        private RtmpSettings rtmpSettings;
        private AgoraSettings agoraSettings;

        public Builder() {
        }

        public Builder setLiveStreamType(LiveStreamType liveStreamType) {
            this.liveStreamType = liveStreamType;
            return this;
        }

        public Builder setRtmpSettings(RtmpSettings rtmpSettings) {
            this.rtmpSettings = rtmpSettings;
            return this;
        }

        public Builder setAgoraSettings(AgoraSettings agoraSettings) {
            this.agoraSettings = agoraSettings;
            return this;
        }

        public LiveStreamSettings build() {
            return new LiveStreamSettings(this);
        }
    }
}
