// Stand-in for DJI's WPMZ SDK enum dji.sdk.wpmz.value.mission.WaylineExitOnRCLostAction (com.dji:wpmzsdk is not served by any registry): what the aircraft does when the remote controller link is lost (wpml:executeRCLostAction).
package dji.sdk.wpmz.value.mission;

public enum WaylineExitOnRCLostAction {
    GO_BACK,
    LANDING,
    HOVER
}
