// Stand-in for DJI MSDK dji.v5.utils.common.FileUtils (5.18.0), with no aircraft connected: file name and storage helpers.
package dji.v5.utils.common;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /** The file's name from its path, without the given tag (its extension, e.g. ".kmz"). */
    public static String getFileName(String path, String tag) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        if (tag != null && !tag.isEmpty() && name.endsWith(tag)) {
            name = name.substring(0, name.length() - tag.length());
        }
        return name;
    }

    /** Whether the external storage, where downloads are written, has room for the given number of bytes. */
    public static boolean checkFreeSpace(Long size) {
        File storage = Environment.getExternalStorageDirectory();
        long needed = size == null ? 0L : size;
        return storage != null && storage.getUsableSpace() > needed;
    }
}
