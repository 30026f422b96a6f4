/*
 * Checks the error-log helpers against real temporary files: which file names the filter accepts,
 * and when the upload handler deletes its files after a response.
 */
package tests.logs

import app.logs.ErrorLogEntry
import app.logs.ErrorLogFilter
import app.logs.ErrorLogUploadHandler
import app.network.ApiResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class LogsTest {
    @Test
    fun filterAcceptsOnlyNumberedJsonLogs() {
        val dir = Files.createTempDirectory("logs").toFile()
        // Only names of the form error_log_ followed by at least one digit and then .json pass; an
        // empty number, an extra suffix, a prefix, a letter or a capital E are rejected.
        val names = listOf("error_log_17.json", "error_log_0.json", "error_log_.json",
            "error_log_1.json.bak", "xerror_log_1.json", "error_log_a1.json", "Error_log_1.json")
        names.forEach { File(dir, it).createNewFile() }
        assertEquals(listOf("error_log_0.json", "error_log_17.json"), dir.list(ErrorLogFilter)!!.sorted())
    }

    @Test
    fun uploadDeletesLogsOnlyOnExactSuccess() {
        // Deletion needs a null error and a success field that is boolean true; false, a string, a
        // missing field or a null body keep the files.
        val cases = listOf(
            ApiResponse(null, JSONObject("{\"success\":true}")) to true,
            ApiResponse(IOException("offline"), JSONObject("{\"success\":true}")) to false,
            ApiResponse(null, JSONObject("{\"success\":false}")) to false,
            ApiResponse(null, JSONObject("{\"success\":\"yes\"}")) to false,
            ApiResponse(null, JSONObject("{}")) to false,
            ApiResponse(null, null) to false
        )
        for ((response, deleted) in cases) {
            val files = (1..2).map { File.createTempFile("error_log_", ".json") }
            ErrorLogUploadHandler(ArrayList(files.map { ErrorLogEntry(it.path) })).onResponse(response)
            // The message identifies the failing case by its body and its error.
            assertEquals("${response.jsonObject} ${response.error}", List(2) { !deleted }, files.map { it.exists() })
        }
    }
}
