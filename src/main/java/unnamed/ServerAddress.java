package unnamed;

/**
 * Internet address of the server.
 */
public class ServerAddress {
	
	/**
	 * Descriptive name of the server address.
	 */
	public String name;
	
	/**
	 * Host part of the full url of the server.
	 */
	public String host;
	
	/**
	 * Port used for connection to the host.
	 */
	public int port = 80;
	
	/**
	 * Protocol used for connection to the host.
	 */
	public Protocol protocol = Protocol.WSP_HTTP;

	/**
	 * Path to the root directory of the server.
	 */
	public String path = "";
	
	/**
	 * Protocols of the server that can be used.
	 */
	public enum Protocol {
		WSP_HTTP("http"),
		WSP_HTTPS("https");
		
		public String scheme;
		
		Protocol(String scheme) {
			this.scheme = scheme;
		}
		
		public String getScheme() {
			return scheme;
		}
	}
	
	/**
	 * Initializes a new instance of the {@link ServerAddress} class.
	 */
	public ServerAddress(String name, String host, int port, Protocol protocol, String path) {
		this.name = name;
		this.host = host;
		this.port = port;
		this.protocol = protocol;
		// A slash is prepended, so pass the path without a leading one: "api" becomes "/api". Null
		// or empty keeps "".
		if (path != null && path.length() > 0) {
			this.path = "/" + path;
		}
	}
	
	/**
	 * Gets URL representation of the server.
	 */
	public String toUrl() {
		// Only a port of zero or below is left out. Port 80 is still written, giving host + ":80"
		// + path.
		String portStr = (port > 0) ? (":" + Integer.toString(port)) : "";
		return String.format("%s://%s%s%s", protocol.getScheme(), host, portStr, path);
	}

	public String getBaseUrl() {
		return toUrl();
	}
}
