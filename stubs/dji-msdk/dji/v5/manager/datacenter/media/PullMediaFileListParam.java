// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.PullMediaFileListParam (5.18.0), with no aircraft connected: which part of the camera's media list to pull.
package dji.v5.manager.datacenter.media;

public class PullMediaFileListParam {

    private final int mediaFileIndex;
    private final int count;

    public PullMediaFileListParam(Builder builder) {
        this.mediaFileIndex = builder.mediaFileIndex;
        this.count = builder.count;
    }

    public int getMediaFileIndex() {
        return mediaFileIndex;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "PullMediaFileListParam{mediaFileIndex=" + mediaFileIndex + ", count=" + count + "}";
    }

    public static final class Builder {
        private int mediaFileIndex = -1;
        private int count = -1;

        public Builder() {
        }

        public Builder mediaFileIndex(int mediaFileIndex) {
            this.mediaFileIndex = mediaFileIndex;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public PullMediaFileListParam build() {
            return new PullMediaFileListParam(this);
        }
    }
}
