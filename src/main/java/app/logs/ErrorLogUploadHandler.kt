package app.logs

import app.network.ApiRequest
import app.network.ApiResponse
import app.util.Utils
import org.json.JSONException

class ErrorLogUploadHandler(val entries: ArrayList<ErrorLogEntry>) : ApiRequest.Callback {
    override fun onResponse(response: ApiResponse) {
        try {
            // Files are deleted only with no error and a success flag exactly true; otherwise the
            // logs stay on disk.
            if (response.error != null || response.jsonObject?.getBoolean("success") != true) return
            for (path in entries) Utils.deleteFile(path.filePath)
        } catch (e: JSONException) {
            // a response without a readable success flag leaves the logs in place
        }
    }
}
