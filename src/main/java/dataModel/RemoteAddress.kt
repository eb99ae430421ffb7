/*
 * Process-wide mutable endpoint settings; URLs and host start empty, while gRPC defaults to port
 * 443 with TLS.
 */
package dataModel

object RemoteAddress {

    var baseUrl: String = ""
    var soketUrl: String = ""

    var grpcUrl: String =""

    var grpcHost: String = ""
    var grpcPort: Int = 443
    var grpcUseTls: Boolean = true

}
