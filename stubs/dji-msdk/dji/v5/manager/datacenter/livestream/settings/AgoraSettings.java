// Stand-in for DJI MSDK dji.v5.manager.datacenter.livestream.settings.AgoraSettings (5.18.0), with no aircraft connected: the Agora channel of a live stream.
package dji.v5.manager.datacenter.livestream.settings;

public class AgoraSettings {

    private final String channelId;
    private final String uid;
    private final String token;

    public AgoraSettings(Builder builder) {
        this.channelId = builder.channelId;
        this.uid = builder.uid;
        this.token = builder.token;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AgoraSettings{channelId='" + channelId + "', uid='" + uid + "'}";
    }

    public static class Builder {
        private String channelId;
        private String uid;
        private String token;

        public Builder() {
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public AgoraSettings build() {
            return new AgoraSettings(this);
        }
    }
}
