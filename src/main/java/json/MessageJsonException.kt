/*
 * Thrown by MessageJson when a key is missing or holds another type.
 */
package json

import org.json.JSONException

class MessageJsonException(message: String) : JSONException(message)
