// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.MediaFileType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum MediaFileType {
    JPEG(0),
    DNG(1),
    MOV(2),
    MP4(3),
    PANORAMA(4),
    TIFF(5),
    UL_CTRL_INFO(6),
    UL_CTRL_INFO_LZ4(7),
    SEQ(8),
    TIFF_SEQ(9),
    AUDIO(10),
    PAYLOAD_WIDGET_JSON(15),
    PHOTO_FOLDER(16),
    VIDEO_FOLDER(17),
    FOLDER_ATTR(18),
    LRF(19),
    THM(20),
    SCR(21),
    CNDG(22),
    LDR(23),
    LDRT(24),
    RPT(25),
    MET(26),
    RTK(27),
    SIG(28),
    WITHOUT_FUSION(29),
    CLC(30),
    CLI(31),
    IMU(32),
    RTL(33),
    RTB(34),
    RTS(35),
    RPOS(36),
    PPK_RAW(37),
    PPK_OBS(38),
    PPK_NAV(39),
    TIMESTAMP(40),
    TS(42),
    HEIF(45),
    ZIP(200),
    UNKNOWN(65535);

    private final int value;

    MediaFileType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static MediaFileType find(int value) {
        for (MediaFileType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
