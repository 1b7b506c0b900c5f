// Stand-in for DJI MSDK dji.v5.manager.datacenter.livestream.settings.RtmpSettings (5.18.0), with no aircraft connected: the RTMP address of a live stream.
package dji.v5.manager.datacenter.livestream.settings;

public class RtmpSettings {

    private final String url;

    private RtmpSettings(Builder builder) {
        this.url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "RtmpSettings{url='" + url + "'}";
    }

    public static class Builder {
        private String url;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RtmpSettings build() {
            return new RtmpSettings(this);
        }
    }
}
