// Stand-in for DJI MSDK dji.v5.utils.common.BytesUtil (5.18.0), with no aircraft connected: byte array formatting.
package dji.v5.utils.common;

public class BytesUtil {

    private BytesUtil() {
    }

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The bytes as lowercase hexadecimal, two digits a byte, no separators. */
    public static String toHexStringLowercase(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String bytesToStringLowercase(byte[] bytes) {
        return toHexStringLowercase(bytes);
    }
}
