// Stand-in for DJI UX SDK's DJISDKModel (not served by any registry): the shared entry the widget models read the aircraft through.
package dji.v5.ux.core.base;

public final class DJISDKModel {

    private static final DJISDKModel INSTANCE = new DJISDKModel();

    private DJISDKModel() {
    }

    public static DJISDKModel getInstance() {
        return INSTANCE;
    }
}
