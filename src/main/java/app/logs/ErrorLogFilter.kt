/*
 * Accepts error log file names of the form error_log_ followed by digits and json, ignoring the
 * directory.
 */
package app.logs

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

object ErrorLogFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        // At least one digit is required: error_log_12.json matches, error_log_.json does not.
        val regex = String.format("^%s[0-9]+.json\$", "error_log_")
        return Pattern.compile(regex).matcher(name).matches()
    }
}
