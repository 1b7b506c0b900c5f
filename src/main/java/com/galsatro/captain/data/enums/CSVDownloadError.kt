package com.galsatro.captain.data.enums

/**
 * Describe: remote csv file download error code
 *
 * */
enum class CSVDownloadError {
    // source file not exist
    REMOTE_FILE_NOT_EXIST,
    // unzip failed
    UNZIP_FAILED,
    // pipeline is closing
    PIPELINE_IS_CLOSING,
    // finish download
    FINISH_DOWN,
    // not enough free space to download
    NO_FREE_DOWNLOAD_SPACE,
    // not enough free space to unzip
    NO_FREE_UNZIP_SPACE,

    // Crc check error
    CRC_ERROR
}
