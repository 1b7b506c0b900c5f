// Stand-in for DJI MSDK interface dji.v5.common.video.interfaces.IVideoFrame (5.18.0), with no aircraft connected.
package dji.v5.common.video.interfaces;

public interface IVideoFrame {
    public byte[] getData();

    public int getWidth();

    public int getHeight();

    public int getFps();

    public long getSeqNumber();

    public boolean isIFrame();

    public long getPTS();

    public byte[] getSps();

    public byte[] getPps();
}
