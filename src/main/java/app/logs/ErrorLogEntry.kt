package app.logs

/**
 * An error log saved on disk, waiting for upload.
 */
class ErrorLogEntry(val filePath: String)
