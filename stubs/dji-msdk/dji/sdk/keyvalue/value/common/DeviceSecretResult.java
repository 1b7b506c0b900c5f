// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.DeviceSecretResult (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class DeviceSecretResult {
    String sn;
    String nonce;
    String deviceSecret;

    public DeviceSecretResult() {
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    @Override
    public String toString() {
        return "DeviceSecretResult{" + "sn=" + sn + ", " + "nonce=" + nonce + ", " + "deviceSecret=" + deviceSecret + "}";
    }
}
