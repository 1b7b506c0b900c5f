// Stand-in for DJI MSDK dji.v5.manager.datacenter.camera.StreamInfo (5.18.0), with no aircraft connected: the description of a received video frame.
package dji.v5.manager.datacenter.camera;

public class StreamInfo {

    private int width;
    private int height;

    public StreamInfo() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "StreamInfo{width=" + width + ", height=" + height + "}";
    }
}
