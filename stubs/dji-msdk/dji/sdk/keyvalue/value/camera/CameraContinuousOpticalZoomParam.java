// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.camera.CameraContinuousOpticalZoomParam (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.camera;

public class CameraContinuousOpticalZoomParam {
    CameraZoomDirection direction;
    CameraZoomSpeed speed;

    public CameraContinuousOpticalZoomParam() {
    }

    public CameraContinuousOpticalZoomParam(CameraZoomDirection direction, CameraZoomSpeed speed) {
        this.direction = direction;
        this.speed = speed;
    }

    public CameraZoomDirection getDirection() {
        return direction;
    }

    public void setDirection(CameraZoomDirection direction) {
        this.direction = direction;
    }

    public CameraZoomSpeed getSpeed() {
        return speed;
    }

    public void setSpeed(CameraZoomSpeed speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "CameraContinuousOpticalZoomParam{" + "direction=" + direction + ", " + "speed=" + speed + "}";
    }
}
