/*
 * Holds one DEM file record: an id, the left point's latitude and longitude, the pixel width and
 * height, and the file's name and path. Two records are equal only when all seven fields match,
 * and hashCode mixes the same seven fields, so equal records hash alike; since every field is a
 * mutable var, changing one while the record sits in a hash set or map key leaves it unfindable.
 */
package cn.nordaza.wpmz.sql

class DEMFileEntity {
    var fileId: Long = 0
    var leftPointLatitude: Double = 0.0
    var leftPointLongitude: Double = 0.0
    var pixelWidth: Double = 0.0
    var pixelHeight: Double = 0.0
    var fileName: String = ""
    var filePath: String = ""
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // The exact-class check means an instance of a subclass never equals a plain
        // DEMFileEntity, even with identical fields.
        if (javaClass != other.javaClass) return false
        other as DEMFileEntity
        if(other.fileName != this.fileName) return false
        if(other.leftPointLatitude != this.leftPointLatitude) return false
        if(other.leftPointLongitude != this.leftPointLongitude) return false
        if(other.pixelWidth != this.pixelWidth) return false
        if(other.pixelHeight != this.pixelHeight) return false
        if(other.filePath != this.filePath) return false
        return other.fileId == this.fileId
    }
    override fun hashCode(): Int {
        // fileId is a Long, so the whole sum runs in Long and toInt keeps only the low 32 bits;
        // with fileId 1 the first step gives 31 + fileName.hashCode().
        var result = fileId
        result = 31 * result + fileName.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + leftPointLatitude.hashCode()
        result = 31 * result + leftPointLongitude.hashCode()
        result = 31 * result + pixelWidth.hashCode()
        result = 31 * result + pixelHeight.hashCode()
        return result.toInt()
    }
}
