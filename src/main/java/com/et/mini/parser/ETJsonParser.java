package com.et.mini.parser;

import com.et.mini.models.CompanyResults;
import com.et.mini.util.ConstantFunctions;
import com.library.parsers.JSONParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain feed calls and parsers that do not go through FeedManager.
 */
public class ETJsonParser {

	/**
	 * HTTP GET of the URL, answering the body as a string. A status other than 200 throws.
	 */
	public static String httpCall(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The quarterly results feed ({"CompanyResults":[...]}) as a model; null when it does not parse.
	 */
	public static CompanyResults parseCompanyResults(String json) {
		return (CompanyResults) JSONParser.getBusinessObject(json, CompanyResults.class);
	}

	/**
	 * A number as K / Lacs / Cr text, e.g. "12345.678" gives "12.34 K".
	 */
	public static String NumbertoModel(String number) {
		return ConstantFunctions.NumbertoModel(number);
	}
}
