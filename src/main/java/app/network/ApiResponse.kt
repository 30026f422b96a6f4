package app.network

import org.json.JSONObject

/**
 * The server's answer: the error when the request failed, otherwise the JSON body (null when the
 * body is not a JSON object).
 */
class ApiResponse(val error: Throwable?, val jsonObject: JSONObject?)
