/*
 * Wraps a native proxy library reached through JNI. getError turns the integer from the native
 * GetLastError into a ProxyError constant, and release, start and stop forward to Disconnect,
 * StartProxy and StopProxy. Each native method needs its library loaded into the process before
 * the first call, or Java throws UnsatisfiedLinkError.
 */
package ZenraNex;

public class Interface {
	
	// Proxy Methods
	public ProxyError getError() {
		// Codes 0 through 15 map one-to-one onto the ProxyError constants in declaration order, so
		// code 9 gives ENDOFFILE. Any other value, including a negative one, falls to UNKNOWN.
		int code = GetLastError();
		ProxyError error;
		
		switch (code) {
			case 0: {
				error = ProxyError.NOERROR;
				break;
			}
			case 1: {
				error = ProxyError.TIMEOUT;
				break;
			}
			case 2: {
				error = ProxyError.FLOOD;
				break;
			}
			case 3: {
				error = ProxyError.SERVERERROR;
				break;
			}
			case 4: {
				error = ProxyError.SERVERERRORFULL;
				break;
			}
			case 5: {
				error = ProxyError.SERVERERRORPORT;
				break;
			}
			case 6: {
				error = ProxyError.SERVERERRORVERSION;
				break;
			}
			case 7: {
				error = ProxyError.SERVERLICENSE;
				break;
			}
			case 8: {
				error = ProxyError.AUTHORIZATIONFAILED;
				break;
			}
			case 9: {
				error = ProxyError.ENDOFFILE;
				break;
			}
			case 10: {
				error = ProxyError.ALREADYCONNECTED;
				break;
			}
			case 11: {
				error = ProxyError.RESOLVING;
				break;
			}
			case 12: {
				error = ProxyError.CACHE;
				break;
			}
			case 13: {
				error = ProxyError.NETWORK;
				break;
			}
			case 14: {
				error = ProxyError.NOTFOUND;
				break;
			}
			case 15: {
				error = ProxyError.ENCRYPTION;
				break;
			}
			default: {
				error = ProxyError.UNKNOWN;
				break;
			}
		}
		
		return error;
	}
	
	public void release() {
		Disconnect();

		return;
	}
	
	public void start() {
		// The int that StartProxy returns is discarded, so a caller can only learn of a failure
		// through getError.
		StartProxy();
		
		return;
	}
	
	public void stop() {
		StopProxy();
		
		return;
	}
	
	// JNI Proxy Methods
	
	public native int GetLastError();
	public native void Disconnect();
	public native int StartProxy();
	public native void StopProxy();
	
	
	/**
	 * Pause and SetBitrateIndex have no Java wrapper and are called directly on an instance.
	 */
	public native void Pause();
	public native void SetBitrateIndex(int bitrate_index);
}
