// Stand-in for DJI's WPMZ SDK class dji.sdk.wpmz.value.mission.WaylineMission (com.dji:wpmzsdk is not served by any registry): the document information of a KMZ (author, creation and update times).
package dji.sdk.wpmz.value.mission;

public class WaylineMission {
    private String author;
    private long createTime = System.currentTimeMillis();
    private long updateTime = System.currentTimeMillis();

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
