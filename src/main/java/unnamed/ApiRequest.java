/*
 * Builds, sends and reports one HTTP call to the server whose base URL comes from
 * RemoteCall.environment. The constructor adds the appversion and deviceinfo query parameters, and
 * callers add more with addParam. sendAsync builds the HttpUriRequest on the calling thread,
 * adding the URL, a signed tps token, JSON headers, Basic authentication and an optional SafetyNet
 * header. A RequestTask then runs performRequest and the inherited parser in the background and
 * reports either the result or the stored error to the callback. Every instance sends through the
 * single static client, and failures are stored in the inherited error field instead of being
 * thrown.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class ApiRequest extends RemoteCall {

    public static final Logger LOG = Logger.forClass(ApiRequest.class);

    /**
     * Defines the request type: GET or POST
     */
    public enum HttpMethod {
        /**
         * buildRequest compares these constants directly, so label does not affect which request
         * is built.
         */
        HTTP_GET("GET"), HTTP_POST("POST");

        public String label;

        HttpMethod(String label) {
            this.label = label;
        }
    }

    /**
     * Shared by every ApiRequest; calling initClient again replaces it for all later requests.
     */
    public static HttpClient httpClient = null;

    static {
        // Runs once when the class loads, so the client exists before any instance can send.
        initClient();
    }

    public HttpMethod method = null;

    public String path = null;

    /**
     * Being a HashMap, the order of the query string is undefined, and a repeated key keeps only
     * its last value.
     */
    public HashMap<String, String> params = new HashMap<String, String>();


    /**
     * String body of the HTTP request
     */
    public String body;


    /**
     * @param method the request method: GET or POST
     * @param path   user-defined part of the server url that represents the current resource
     */
    public ApiRequest(HttpMethod method, String path) {
        this.method = method;
        this.path = path;

        addAppVersion();
        addDeviceInfo();
    }

    /**
     * Lets the inner RequestTask run performRequest on a given outer instance.
     */
    public static String executeOn(ApiRequest request, HttpUriRequest uriRequest) {
        return request.performRequest(uriRequest);
    }

    /**
     * Initializes the HttpClient responsible for executing http requests
     */
    public static void initClient() {
        // http manager configuration
        SSLSocketFactory sf = null;

        // If the provider throws or returns null, the default SSL socket factory is used instead.
        try {
            sf = SslSocketFactoryProvider.getInstance().getSocketFactory();
        } catch (Exception e) {
            // falls back to the default factory below
        }

        if (sf == null) {
            sf = SSLSocketFactory.getSocketFactory();
        }

        BasicHttpParams httpParams = new BasicHttpParams();
        // The same 20 s limit applies both to opening a connection and to each wait for data.
        final int TIMEOUT_MILLISEC = 20000;

        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_0);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

        SchemeRegistry registry = new SchemeRegistry();
        Scheme http = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
        registry.register(http);
        Scheme https = new Scheme("https", sf, 443);
        registry.register(https);

        // A thread-safe connection manager is needed because one client is shared by tasks that
        // may run at the same time.
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, registry);

        httpClient = new DefaultHttpClient(cm, httpParams);
    }

    /**
     * Sets the provided body
     *
     * @param body JSON formatted string
     */
    public void setBody(String body) {
        this.body = body;
    }


    /**
     * For a given http method (GET, POST) prepares objects for sending requests. When http method
     * is set to POST the request body is set if provided. Also a number of header parameters is
     * set.
     *
     * @return the http method (GET, POST ...)
     */
    public final HttpUriRequest buildRequest() {
        // Stays null when method is null, and RequestTask then fails with an
        // IllegalArgumentException.
        HttpUriRequest request = null;

        try {
            if (method == HttpMethod.HTTP_GET) {
                // The constructor always adds two params, so the query normally begins with "?"
                // and the "&tps=" appended below joins that existing query.
                String urlStr = RemoteCall.environment.getBaseUrl() + path + buildQueryString();

                String tpsToken = computeTpsToken();
                // A null token means signing failed, and the URL then has no tps parameter.
                if (tpsToken != null) {
                    urlStr += String.format("&tps=%s", tpsToken);
                }

                HttpGet get = new HttpGet(urlStr);
                request = get;

            } else if (method == HttpMethod.HTTP_POST) {
                String urlStr = RemoteCall.environment.getBaseUrl() + path + buildQueryString();

                String tpsToken = computeTpsToken();
                if (tpsToken != null) {
                    urlStr += String.format("&tps=%s", tpsToken);
                }

                HttpPost post = new HttpPost(urlStr);
                request = post;

                // The body is used once: it is reset to "", so building the same object again
                // sends a POST without an entity.
                if (body != null && body.length() > 0) {
                    StringEntity postEntity = new StringEntity(body, "UTF-8");
                    body = ""; // once used, it is reset
                    post.setEntity(postEntity);
                }
            }

            if (request != null) {
                request.addHeader("Accept", "application/json");
                // Content-Type is set on GET requests as well.
                request.addHeader("Content-Type", "application/json");

                // The counter drops by one for each request that carries the SafetyNet header.
                if (TPSApplication.safetyNetToken != null && TPSApplication.safetyNetToken.length() > 0) {
                    request.addHeader("SafetyNet", TPSApplication.safetyNetToken);
                    TPSApplication.safetyNetCounter--;
                }

                String auth = "Basic ";
                // The flag 2 is Base64.NO_WRAP, so the header value has no trailing line break;
                // getBytes uses the platform default charset.
                auth += Base64.encodeToString((TPSApplication.getUsername() + ":" + TPSApplication.getPassword()).getBytes(),
                        2);
                request.addHeader("Authorization", auth);

                request.addHeader("If-Modified-Since", TextResources.getText("date"));

            }

        } catch (Exception e) {
            // on failure, the request built so far is returned
        }

        return request;
    }

    /**
     * Concatenates the secret and the device id without a separator and signs the result; it
     * returns null if signing throws.
     */
    public final String computeTpsToken() {
        StringBuffer toSign = new StringBuffer();
        String imei = TPSApplication.getDeviceId();
        toSign.append(TokenSigner.getSecret()).append(imei);

        String sign = null;
        try {
            sign = TokenSigner.sign(toSign.toString());
        } catch (Exception e) {
            // no token is added on failure
        }

        return sign;
    }

    /**
     * Null or empty build fields become "unknown"; the three parts are joined with colons and
     * URL-encoded, e.g. "a:b:1" becomes "a%3Ab%3A1".
     */
    public final void addDeviceInfo() {
        String manufacturer, model, version;
        manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || manufacturer.length() <= 0) {
            manufacturer = "unknown";
        }

        model = Build.MODEL;
        if (model == null || model.length() <= 0) {
            model = "unknown";
        }

        version = Build.VERSION.RELEASE;
        if (version == null || version.length() <= 0) {
            version = "unknown";
        }

        String devInfo = manufacturer + ":" + model + ":" + version;
        addParam("deviceinfo", URLEncoder.encode(devInfo));
    }

    /**
     * Creates string of query part in the http request (the list of params)
     *
     * @return the query part
     */
    public final String buildQueryString() {
        // Values are not encoded here, so callers must encode them beforehand, as addDeviceInfo
        // does.
        String query = "";

        if ((this.params != null) && !this.params.isEmpty()) {
            query += "?";

            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                query += String.format("%s=%s&", entry.getKey(), entry.getValue());
            }

            // Drops the trailing "&", e.g. "?a=1&b=2&" becomes "?a=1&b=2".
            query = query.substring(0, query.length() - 1);
        }

        return query;
    }


    /**
     * Returns the map size after the put; replacing an existing key leaves the count unchanged.
     */
    public int addParam(String key, String value) {
        this.params.put(key, value);
        return this.params.size();
    }


    public int addParameter(String key, String value) {
        return addParam(key, value);
    }

    public void execute(RemoteCallback callback) {
        sendAsync(callback);
    }

    /**
     * Runs asynchronously the http request set.
     *
     * @param callback callback that defines action after the request is completed
     */
    public void sendAsync(RemoteCallback callback) {
        // Resetting error first keeps a reused request from reporting a failure from an earlier
        // send.
        this.callback = callback;
        error = null;

        HttpUriRequest request = buildRequest();
        new RequestTask().execute(request);

        // Called once per sendAsync, whether or not buildRequest produced a request.
        TPSApplication.onRequestStarted();
    }

    public final String performRequest(HttpUriRequest request) {
        String resp = null;
        // When offline, nothing is sent and null is returned along with a network-access error.
        if (NetworkUtils.isOnline()) {
            try {
                HttpResponse response = httpClient.execute(request);
                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    Header header = entity.getContentEncoding();
                    // Reads as latin1 and keeps the text from the first newline on, the newline
                    // included; a text without a newline is kept whole.
                    if (header != null && header.getValue().contains("gzip")) {
                        resp = StreamUtils.readString(entity.getContent(), "latin1");
                        resp = resp.substring(Math.max(0, resp.indexOf("\n")));
                    } else {
                        // Bodies that are not gzip-encoded are decoded as UTF-8 in full.
                        resp = EntityUtils.toString(response.getEntity(), "utf8");
                    }
                } else if (statusCode == 304) {
                    // A 304 that carries a body leaves both resp and error null.
                    if (response.getEntity() == null) {
                        resp = "Stat info is up-to-date";
                    }
                } else {
                    // The error body is read and then discarded.
                    EntityUtils.toString(response.getEntity(), "utf-8");
                    String msg = "";
                    // Only 403, 400 and 503 map to text resources; for any other code, e.g. 500,
                    // the server's reason phrase is used.
                    if (statusCode == 403) {
                        msg = TextResources.getText("520");
                    }
                    if (statusCode == 400) {
                        msg = TextResources.getText("521");
                    }
                    if (statusCode == 503) {
                        msg = TextResources.getText("522");
                    }

                    if (msg.equals("")) {
                        msg = response.getStatusLine().getReasonPhrase();
                    }
                    error = new RequestError(RequestError.ErrorType.ERR_NETW_HTTP, statusCode,
                            msg);

                    // For 408 the message and the type are both replaced after the error is
                    // created, and logout is flagged unless the path contains getnonce or
                    // verifyjws.
                    if (statusCode == 408) {
                        error.setMessage(TPSApplication.getAppContext().getString(R.string.error_http_408));
                        error.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
                        if (!path.contains("getnonce") && !path.contains("verifyjws")) {
                            error.logoutRequired = true;
                        }
                    }
                }

                // Consuming the entity lets the pooled connection be reused.
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }

            } catch (Exception e) {
                // If resp was already set before the exception, it is still returned together with
                // this error.
                this.error = new RequestError(RequestError.ErrorType.ERR_NETW_ACCESS, -1,
                        TPSApplication.getAppContext().getString(R.string.errServerNoResponse));
            }
        } else {
            // request was not executed
            this.error = new RequestError(RequestError.ErrorType.ERR_NETW_ACCESS, -1,
                    TPSApplication.getAppContext().getString(R.string.errServerNoResponse));

        }

        return resp;
    }


    /**
     * Inner class extending AsyncTask to perform the HTTP request asynchronously
     */
    public class RequestTask extends AsyncTask<Object, Void, Object> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object... args) {
            // Stays null unless parsing succeeds, and a null result leads to onFailure.
            Object result = null;

            try {
                // Catches the null request that buildRequest returns for an unset method.
                if (args[0] == null || !(args[0] instanceof HttpUriRequest)) {
                    throw new IllegalArgumentException("Request performing task:"
                            + "the 1st argument must be typed as HttpUriRequest.");
                }

                HttpUriRequest request = (HttpUriRequest) args[0];
                String content = ApiRequest.executeOn(ApiRequest.this, request);

                // A null content means performRequest has already set error, so the parser is
                // skipped.
                if (content != null) {
                    // parse http response content
                    result = ApiRequest.this.parser.parse(content);

                    if (result == null) { // parsing has failed; parser contains the error
                        error = parser.getError();
                    }

                }

            } catch (Exception e) {
                // Exceptions from the parser are wrapped here as well.
                ApiRequest.this.error = new RequestError(e);
            }

            return result;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread; without a callback, the result is dropped.
            if (callback != null) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    // error can be null here, e.g. after a 304 that carries a body.
                    callback.onFailure(error);
                }
            }
        }
    }

    public final void addAppVersion() {
        // add client app version
        String version;
            // The three listed build types all report the same fixed version, and any other build
            // type reports "undefined".
            if ((TPSApplication.getBuildType() == TPSApplication.BuildType.RELEASE)
                    || (TPSApplication.getBuildType() == TPSApplication.BuildType.DEVELOPMENT_TEST)
                    || (TPSApplication.getBuildType() == TPSApplication.BuildType.CUSTOMER_TEST)) {
            version = "1.16a";
        } else {
            version = "undefined";
        }

        addParam("appversion", version);
    }
}
