/*
 * Static HTTP helpers for the app's server calls, built on Apache HttpClient for the JSON, GET and
 * form requests and on HttpURLConnection for raw posts, file upload and image download. Each call
 * opens its own client or connection, so calls share no state beyond the static log tag. The
 * string-returning requests give the reply body, or null when the request fails; the GET, form and
 * upload calls also return null for any status other than 200, while doJsonPost returns any body
 * it read and reports other codes to GetServiceCode.
 */
package com.zendefen.heartspa.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zendefen.heartspa.model.GetServiceCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpEngine {

	private static final String tag = HttpEngine.class.getSimpleName();

	/**
	 * HttpClient方式 以json形式提交数据
	 * 
	 * @param actionurl
	 * @param param
	 *            json传入参数
	 * @return
	 */
	public static String doJsonPost(String actionurl, String param) {
		Log.e("dojson", actionurl);
		Log.e("dojson", param);
		String resultString = null;

		// 提交地址
		HttpPost httpPost = new HttpPost(actionurl);

		// setHeader matches names without regard to case, so the content-type call below replaces
		// this value and the request goes out as text/json.
		httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");
		httpPost.setHeader("te_method", "doAction");
		httpPost.setHeader("te_version", "v1.0");
		httpPost.setHeader("Accept", "application/json");
		httpPost.setHeader("content-type", "text/json");
		DefaultHttpClient httpclient = new DefaultHttpClient();
		StringEntity stringEntity;

		// 设置参数
		try {
			// The body is the param text encoded as UTF-8; an unsupported charset ends the call
			// with null before any request is sent.
			stringEntity = new StringEntity(param, "UTF-8");
			stringEntity.setContentEncoding("UTF-8");
			httpPost.setEntity(stringEntity);
		} catch (java.nio.charset.UnsupportedCharsetException e1) {
			return resultString;
		}

		HttpResponse response;
		try {
			// 提交并获取返回数据
			response = httpclient.execute(httpPost);
			// The body is read before the status is checked, so a non-200 reply still returns its
			// body text.
			resultString = EntityUtils.toString(response.getEntity());
			int code = response.getStatusLine().getStatusCode();

			Log.e("code================", code + "");
			Log.e("resultString================", resultString + "");

			// Only a non-200 status is stored through GetServiceCode.setServiceCode; a 200 leaves
			// it unchanged.
			if (code == 200) {
			} else {
				GetServiceCode.setServiceCode(code);
			}
		} catch (ClientProtocolException e) {
			// Every exception here is thrown before resultString is assigned, so each failure path
			// ends by returning null.
			return resultString;
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultString;
	}

	/**
	 * @method doPost 用于post消息回服务器
	 * @param actionurl
	 * @param param_encode
	 * @param type
	 *            post请求,get请求
	 * @return response result
	 */
	public static String doPost(String actionurl, String param_encode,
			String type) {

		Log.v(tag, "address:" + actionurl + "|" + param_encode);

		String result = null;

		HttpURLConnection connection = null;
		InputStream is = null;

		try {
			URL url = new URL(actionurl);
			connection = (HttpURLConnection) url.openConnection();// 获取连接对象来发送数据
			connection.setDoOutput(true);// 发送POST请求,设置为true,允许输出
			connection.setDoInput(true);
			// type goes straight to setRequestMethod, so the caller picks the HTTP verb; the body
			// is written in every case.
			connection.setRequestMethod(type);
			connection.setReadTimeout(10 * 1000);
			connection.setRequestProperty("Content-Type",
					"text/plain;charset=utf-8");
			connection.connect();
			BufferedWriter bWriter = new BufferedWriter(
					new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
			bWriter.write(param_encode);
			bWriter.flush();
			bWriter.close();

			is = connection.getInputStream();// 返回输入流，接收服务器数据
			// Returns whatever StringUtils.convertStreamToString builds from the reply stream; a
			// malformed URL or I/O error leaves result null.
			if (null != is) {
				result = StringUtils.convertStreamToString(is);
			}
		} catch (MalformedURLException e) {
			Log.v(tag, e.getMessage());
		} catch (IOException e) {
			Log.v(tag, e.getMessage());
		} finally {
			if (null != is) {
				try {
					is.close();// 关闭
				} catch (IOException e) {
				}
			}
			if (null != connection) {
				connection.disconnect();// 关闭连接
			}
		}

		return result;
	}

	/**
	 * Plain key/value pair: upload sends each as a request header, formGet and formPost as request
	 * parameters.
	 */
	public static class KeyValue {

		public String key;
		public String value;

		public KeyValue() {
		}

		public KeyValue(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * 向服务器传送图片
	 * 
	 * @param pathOfPicture
	 *            图片地址
	 * @param urlServer
	 *            链接服务器地址
	 * @param headInfo
	 *            传输信息
	 * @return 服务器返回信息
	 */
	public static String upload(String pathOfPicture, String urlServer,
			List<KeyValue> headInfo) {

		String returnString = null;
		// Written as a closing '--' + boundary + '--' line after the file data and two CRLFs.
		String boundary = "---------------------------265001916915724";
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fs = null;
		BufferedReader in = null;
		final String lineEnd = "\r\n";

		int bytesAvailable, bufferSize, bytesRead;
		// Each read takes at most 512 KB, or fewer when available() reports less.
		int maxBufferSize = 512 * 1024;

		try {
			URL url = new URL(urlServer);
			con = (HttpURLConnection) url.openConnection();
			// 允许输入输出流
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(true);

			// Every headInfo pair becomes a request header, the only headers this method sets;
			// headInfo must not be null.
			for (int i = 0; i < headInfo.size(); i++) {
				KeyValue kv = headInfo.get(i);

				con.setRequestProperty(kv.key, kv.value);
			}
			// 使用POST方法
			con.setRequestMethod("POST");

			ds = new DataOutputStream(con.getOutputStream());

			fs = new FileInputStream(pathOfPicture);
			bytesAvailable = fs.available();
			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];

			// 从文件读取数据到缓冲区
			bytesRead = fs.read(buffer, 0, bufferSize);
			// Example for a 1,200,000-byte file: reads of 524,288, 524,288 and 151,424 bytes, then
			// available() is 0, the read of length 0 returns 0 and the loop ends.
			while (bytesRead > 0) {
				// 将资料写入DataOutputStream中
				ds.write(buffer, 0, bufferSize);
				bytesAvailable = fs.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fs.read(buffer, 0, bufferSize);
			}
			fs.close();
			ds.writeBytes(lineEnd + lineEnd);
			ds.writeBytes("--" + boundary + "--");
			if (ds != null) {
				ds.flush();
				ds.close();
			}
			// getResponseCode waits for the server's reply; the body is read only for 200,
			// otherwise the result is null.
			int code = con.getResponseCode();
			Log.e("code===", code + "");
			if (code == 200) {
				in = new BufferedReader(new InputStreamReader(
						con.getInputStream(), "UTF-8"));
				String inputLine = null;

				StringBuffer sBuffer = new StringBuffer();

				// readLine drops line breaks, so a multi-line reply comes back joined into one
				// line.
				while (((inputLine = in.readLine()) != null)) {
					sBuffer.append(inputLine);
				}
				in.close();
				returnString = sBuffer.toString();
				Log.e("Message===", returnString);
			} else {
				returnString = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != fs) {
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
			if (null != ds) {
				try {
					ds.close();
				} catch (IOException e) {
				}
			}
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (null != con) {
				con.disconnect();
			}
		}
		return returnString;
	}

	/**
	 * Reads the whole stream in 1024-byte chunks, regrowing result each time: reads of 1024, 1024
	 * and 452 bytes give lengths 1024, 2048 and 2500. The bytes are decoded with the platform
	 * default charset.
	 */
	private static String getResponseStr(HttpURLConnection conn) {
		try {
			byte[] temp = new byte[1024];
			InputStream is = conn.getInputStream();
			int length = 0;
			byte[] result = null;

			while ((length = is.read(temp)) != -1) {
				if (result == null) {
					result = new byte[length];
					for (int i = 0; i < result.length; i++) {
						result[i] = temp[i];
					}
				} else {
					byte[] temp2 = new byte[result.length + length];
					for (int i = 0; i < result.length; i++) {
						temp2[i] = result[i];
					}
					for (int i = 0; i < length; i++) {
						temp2[result.length + i] = temp[i];
					}
					result = new byte[temp2.length];
					for (int i = 0; i < temp2.length; i++) {
						result[i] = temp2[i];
					}
				}

			}
			// An empty stream leaves result null, so new String(result) throws and the catch
			// returns an empty string.
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 连接http做get请求
	 * 
	 * @param address
	 *            请求的网络地址
	 * @return
	 */
	public static String doGet(String address) {
		Log.v(tag, "get:address-->" + address);

		String result = null;

		// A new DefaultHttpClient is created per call; the body is returned only for status 200,
		// and any exception is swallowed, giving null.
		HttpGet httpRequet = new HttpGet(address);
		try {
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequet);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 利用HttpClient类向服务器get请求，替代方案doGet
	 * 
	 * @param url
	 *            请求地址
	 * @param keyValueList
	 *            传入参数
	 * @param cookie
	 *            cookie信息
	 * @return 服务器返回值
	 */
	public static String formGet(String url, List<KeyValue> keyValueList,
			String cookie) {
		String address = url;// 请求的地址

		String result = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		for (int i = 0; i < keyValueList.size(); i++) {
			String key = keyValueList.get(i).key;
			String value = keyValueList.get(i).value;

			try {
				// Values are URL-encoded as UTF-8 and appended in list order, so ('q', 'é x') as
				// the first pair adds ?q=%C3%A9+x; keys are appended as given, and if encoding
				// throws the raw value is used.
				value = URLEncoder.encode(value, "utf-8");// 如果传进来参数是中文，防止中文乱码
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.add(new BasicNameValuePair(key, value));
			Log.v(tag, "key:" + key + "|value:" + value);

			if (i == 0) {
				address += "?" + key + "=" + value;
			} else {
				address += "&" + key + "=" + value;
			}
		}
		Log.e(tag, address);
		// The GET goes to the address built above, with a Cookie header only when one is given.
		HttpGet httpRequet = new HttpGet(address);
		try {
			if (cookie != null) {
				httpRequet.setHeader("Cookie", cookie);
			}
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequet);
			int error = httpResponse.getStatusLine().getStatusCode();
			// Non-200 statuses and any exception both return null; only the status is logged.
			if (error == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.v(tag, "server back errorCode:" + error);
			}
		} catch (Exception e) {
		}
		Log.e(tag, "service api:" + url + ":back" + result);
		return result;
	}// end-formGet

	/**
	 * 利用HttpClient类向服务器post请求，替代方案doPost
	 * 
	 * @param url
	 *            请求地址
	 * @param keyValueList
	 *            传入参数
	 * @param cookie
	 *            cookie信息
	 * @return 返回服务器返回的数据
	 */
	public static String formPost(String url, List<KeyValue> keyValueList,
			String cookie) {
		String address = url;// 请求的地址
		String result = null;
		// The request is built from url before the loop, so the query string appended to address
		// below is only logged; the pairs travel in the form body.
		HttpPost httpRequet = new HttpPost(address);// 表单方式提交

		List<NameValuePair> params = new ArrayList<NameValuePair>();// 封装post数据

		for (int i = 0; i < keyValueList.size(); i++) {
			String key = keyValueList.get(i).key;
			String value = keyValueList.get(i).value;
			params.add(new BasicNameValuePair(key, value));
			Log.v(tag, "key:" + key + "|value:" + value);

			if (i == 0) {
				address += "?" + key + "=" + value;
			} else {
				address += "&" + key + "=" + value;
			}

		}
		Log.e(tag, address);

		try {
			// UrlEncodedFormEntity URL-encodes keys and values as UTF-8 into an
			// application/x-www-form-urlencoded body.
			httpRequet.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));// 设置字符集
			if (cookie != null) {
				httpRequet.setHeader("Cookie", cookie);
			}
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequet);// 发送请求并获返回值

			int error = httpResponse.getStatusLine().getStatusCode();
			if (error == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.v(tag, "server back errorCode:" + error);
			}
		} catch (Exception e) {

		}
		Log.e(tag, "service api:" + url + ":back" + result);
		return result;
	}

	public static String postImg(String filePath) {
		return "";
	}

	/**
	 * 
	 * @param url
	 *            路径
	 * @return 返回的图象
	 */
	public static Bitmap getBitmap(String url) {
		Bitmap bmp = null;
		URL myFileUrl = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// The url argument is appended to a fixed service address; the image is decoded from
			// the reply stream.
			myFileUrl = new URL("http://www.service.example/ServiceServlet" + url);
		} catch (MalformedURLException e) {
		}
		try {
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return bmp;
	}

	/**
	 * 
	 * @param urlStr
	 *            图片地址
	 * @return 返回的图象及cookie
	 */
	public static BitmapAndCookie getBitMap(String urlStr) {
		BitmapAndCookie bitmapAndCookie = null;
		URL myFileUrl = null;
		String cookie = "";
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			myFileUrl = new URL(urlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// A malformed address returns null without opening a connection.
			return bitmapAndCookie;
		}
		try {
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();

			// getHeaderField gives one Set-Cookie value, or null when the reply has none.
			cookie = conn.getHeaderField("Set-Cookie");

			// The holder is created before the stream opens: if getInputStream throws, a
			// BitmapAndCookie with both fields null is returned rather than null.
			bitmapAndCookie = new BitmapAndCookie();

			is = conn.getInputStream();
			bitmapAndCookie.cookie = cookie;
			bitmapAndCookie.bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return bitmapAndCookie;
	}

	/**
	 * Pairs a downloaded image with the Set-Cookie value from the same reply; the cookie can be
	 * passed as the cookie argument of formGet or formPost.
	 */
	public static class BitmapAndCookie {
		public Bitmap bitmap;
		public String cookie;
	}
}
