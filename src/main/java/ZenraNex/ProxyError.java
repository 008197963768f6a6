/*
 * Lists the proxy outcomes that Interface.getError maps native codes onto. The declaration order
 * matches codes 0 to 15, with UNKNOWN for any other code, and each constant carries a readable
 * message string.
 */
package ZenraNex;

public enum ProxyError {
	NOERROR("NoError"),
	TIMEOUT("Timeout"),
	FLOOD("Flood"),
	SERVERERROR("ServerError"),
	SERVERERRORFULL("ServerErrorFull"),
	SERVERERRORPORT("ServerErrorPort"),
	SERVERERRORVERSION("ServerErrorVersion"),
	SERVERLICENSE("ServerLicense"),
	AUTHORIZATIONFAILED("AuthorizationFailed"),
	ENDOFFILE("EndOfFile"),
	ALREADYCONNECTED("AlreadyConnected"),
	RESOLVING("Resolving"),
	CACHE("Cache"),
	NETWORK("Network"),
	NOTFOUND("NotFound"),
	ENCRYPTION("Encryption"),
	UNKNOWN("Unknown");
	
	public String message;
	
	private ProxyError(String error) {
		this.message = error;
	}
}
