/*
 * Blocking HTTP client over HttpURLConnection. get and post wrap their arguments in a GetRequest
 * or PostRequest and send them through execute, and the Async variants make the same calls on a
 * GetThread or PostThread. Bundle parameters become a query string through encodeUrl or a
 * multipart body through encodePostBody. execute never throws: a failure comes back as an
 * SGResponse with a negative code and a JSON body.
 */
package com.bririrex.sdk.net;

import android.os.Build;
import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SGHttpClient {

	/**
	 * Connect and read timeout in seconds; execute multiplies it by 1000, so 20 gives 20000 ms.
	 */
	public static int HTTP_TIME_OUT = 20;

	/**
	 * Used both to separate parts in encodePostBody and in the Content-Type header of every POST,
	 * so the two stay in step.
	 */
	private static String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";

	public SGHttpClient() {
		// Build.VERSION.SDK is the API level as a string, and the property set here applies to the
		// whole process, not only to this client.
		if (Integer.parseInt(Build.VERSION.SDK) < 8) {
			// Disable Http KeepAlive below API level 8
			System.setProperty("http.keepAlive", "false");
		}
	}

	/**
	 * Opens one connection, applies timeouts and headers, writes the body for a POST, and returns
	 * the status, headers and bytes; the connection is disconnected in finally on every path.
	 */
	private static SGResponse execute(BaseRequest req) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(req.url);
			SGLog.i("QWHttpClient", "url:" + url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(HTTP_TIME_OUT * 1000);
			urlConnection.setReadTimeout(HTTP_TIME_OUT * 1000);
			if (req.headers != null) {
				// headers must map String keys to List<String> values; any other value type throws
				// ClassCastException, which the final catch maps to -990005.
				for (String key : (Set<String>) req.headers.keySet()) {
					for (String value : (List<String>) req.headers.get(key)) {
						urlConnection.addRequestProperty(key, value);
					}
				}
			}

			// Set after the caller's headers, so it replaces any User-Agent they passed; the
			// suffix is appended with no separator.
			urlConnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent") + "QWHttpClient");
			SGResponse res = null;

			if (req instanceof PostRequest) {
				urlConnection.setRequestProperty("Connection", "Keep-Alive");
				urlConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
				byte[] body = ((PostRequest) req).body;
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				// The fixed length must equal the number of bytes written; a null body throws here
				// and ends in the -990005 branch.
				urlConnection.setFixedLengthStreamingMode(body.length);
				OutputStream os = urlConnection.getOutputStream();
				os.write(body);

				int responseCode = urlConnection.getResponseCode();
				// A POST status outside 2xx skips reading the stream and returns that status with
				// a JSON body built from the response message; for example, 500 / 100 gives 5.
				if (responseCode / 100 != 2) {
					res = new SGResponse(responseCode, null, SGResult.jsonFormat(responseCode, urlConnection.getResponseMessage(), null).getBytes());
				}
			}
			// Reached for every GET and for each 2xx POST; for a GET with a status of 400 or more,
			// getInputStream throws and lands in the IOException branch.
			if (res == null) {
				BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream());
				byte[] response = readStream(bis);
				res = new SGResponse(urlConnection.getResponseCode(), urlConnection.getHeaderFields(), response);
			}
			return res;
		} catch (java.net.UnknownHostException e) {
			e.printStackTrace(System.err);
			return new SGResponse(-990003, new Hashtable<String, List<String>>(), SGResult.jsonFormat(-990003, null, null).getBytes());
		} catch (java.net.SocketTimeoutException e) {
			e.printStackTrace(System.err);
			return new SGResponse(-990006, null, SGResult.jsonFormat(-990006).getBytes());
		} catch (IOException e) {
			e.printStackTrace(System.err);
			return new SGResponse(-990004, null, SGResult.jsonFormat(-990004).getBytes());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			return new SGResponse(-990005, null, SGResult.jsonFormat(-990005).getBytes());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	private static byte[] readStream(BufferedInputStream bis) throws IOException {
		byte[] buff = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		while (true) {
			int read = bis.read(buff);
			if (read == -1) {
				break;
			}
			baos.write(buff, 0, read);
		}
		return baos.toByteArray();
	}

	/**
	 * With boundary B and a single entry a = "1", the outer call writes "--B\r\n", the part header
	 * and value, then "\r\n--B\r\n"; the final replace turns the trailing "\r\n" into "--\r\n". An
	 * empty Bundle yields "--B--\r\n".
	 */
	public static String encodePostBody(Bundle parameters, String boundary, String allKey) {
		if (parameters == null) return "";
		StringBuilder sb = new StringBuilder();
		// A nested Bundle's parts follow the parent's open boundary; only the outer call opens and closes.
		boolean outer = SGUtils.isNullOrEmpty(allKey);
		if (outer) sb.append("--" + boundary + "\r\n");
		for (String key : parameters.keySet()) {
			Object parameter = parameters.get(key);
			String allKeyName=key;
			if(!SGUtils.isNullOrEmpty(allKey)){
				allKeyName=allKey+"["+key+"]";
			}
			// Stays empty for a null value, which is then sent as an empty field.
			String value = "";
			if (parameter instanceof Bundle) {
				// The recursive call writes one part per leaf key and reuses the parent's open
				// boundary, so no part header is written for the nested Bundle itself.
				sb.append(encodePostBody((Bundle) parameter, boundary,key));
				continue;
			} else if (parameter instanceof String) {
				value = (String) parameter;
			} else if (parameter instanceof Integer || parameter instanceof Float || parameter instanceof Double || parameter instanceof Boolean) {
				value = "" + parameter;
			} else if (parameter != null) {
				value = parameter.toString();
			}
			sb.append("Content-Disposition: form-data; name=\"" + allKeyName + "\"\r\n\r\n" + value);
			sb.append("\r\n--" + boundary + "\r\n");
		}
		if (outer) sb.replace(sb.length() - 2, sb.length(), "--\r\n");
		return sb.toString();
	}

	/**
	 * Keeps only String values and skips other types; keys and values are URL-encoded, so a = "x
	 * y" gives a=x+y, and pairs are joined with & in keySet order.
	 */
	public static String encodeUrl(Bundle parameters) {
		if (parameters == null) return "";
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (String key : parameters.keySet()) {
			if (parameters.get(key) instanceof String) {
				if (first) first = false; else sb.append("&");
				sb.append(URLEncoder.encode(key) + "=" + URLEncoder.encode(parameters.getString(key)));
			}
		}
		return sb.toString();
	}

	/**
	 * http get request to server
	 *
	 * @param url
	 * @param params parameters of request
	 * @return SGResponse
	 */
	public SGResponse get(String url, Bundle params) {
		return get(url, null, params);
	}

	public SGResponse get(String url, Map headers, Bundle params) {
		return execute(new GetRequest(this, url, headers, params));
	}

	public void getAsync(String url, Bundle params, SGHttpRequestDelegate callback) {
		getAsync(url, null, params, callback);
	}

	public void getAsync(String url, Map headers, Bundle params, SGHttpRequestDelegate callback) {
		new GetThread(this, url, headers, params, callback).start();
	}

	/**
	 * http post request to server
	 *
	 * @param url
	 * @param params parameters of request
	 * @return SGResponse
	 */
	public SGResponse post(String url, Bundle params) {
		// An empty allKey marks the outer call, so the body gets its opening and closing boundary
		// lines.
		String body = encodePostBody(params, boundary,"");
		return execute(new PostRequest(this, url, null, body.getBytes()));
	}

	public SGResponse post(String url, Map headers, byte[] body) {
		return execute(new PostRequest(this, url, headers, body));
	}

	public void postAsync(String url, Bundle params, SGHttpRequestDelegate callback) {
		postAsync(url, null, params, callback);
	}

	public void postAsync(String url, Map headers, Bundle params, SGHttpRequestDelegate callback) {
		String body = encodePostBody(params, boundary,"");
		SGLog.i("QWHttpClient", "post-url:" + url);
		SGLog.i("QWHttpClient", "post-body:" + body);
		postAsync(url, headers, body.getBytes(), callback);
	}

	public void postAsync(String url, Map headers, byte[] body, SGHttpRequestDelegate callback) {
		new PostThread(this, url, headers, body, callback).start();
	}
}
