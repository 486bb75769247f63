package com.library.managers;

import android.util.Log;

import com.library.helpers.FeedResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Executes GET and POST requests against web service end points and wraps the outcome
 * (status code, response string and HttpResponse) into the given FeedResponse.
 * Use this class in a separate thread other than the main UI thread.
 */
public class HttpManager {
 

	/**
	 * This is the method which will be executed for POST
	 * @param endpointUrl: The end point url for which the request has to be made
	 * @param returnObject: The returnObject for which the POST response value has to be wrapped
	 */
	public void executePostRequest(String endpointUrl, FeedResponse returnObject) {
		this.executePostRequest(endpointUrl,null, returnObject);
	}

	/**
	 * This is the method which will be executed for POST
	 * @param endpointUrl: The end point url for which the request has to be made
	 * @param params: The headers to be added to the request
	 * @param returnObject: The returnObject for which the POST response value has to be wrapped
	 */
	public void executePostRequest(String endpointUrl,List<NameValuePair> params, FeedResponse returnObject) {
		// Only spaces are percent-encoded; every other character is passed to the request as it
		// stands, so callers must encode anything else themselves.
		endpointUrl=endpointUrl.trim().replace(" ", "%20");
		HttpPost httppost = new HttpPost(endpointUrl);
		HttpResponse httpResponse = null;
		HttpEntity entity = null;
		
		
		
		if(params!=null){
			Iterator<NameValuePair> nameValuePairsIterator=params.iterator();
			while(nameValuePairsIterator.hasNext()){
				NameValuePair namevalue=nameValuePairsIterator.next();
				
				// Each pair becomes a request header, not a form field in the body; addHeader
				// appends, so a repeated name yields repeated headers.
				httppost.addHeader(namevalue.getName().toString(), namevalue.getValue().toString());
				
			}
		}
		
		InputStream content=null;
		try {
			httpResponse = HttpHelper.execute(httppost);
		
			int responseCode=httpResponse.getStatusLine().getStatusCode();
			// Only 200 and 201 count as success. Any other code hands off to wrapHttpError, which
			// reads the body itself; entity is still null here, so the finally block skips it.
			if(responseCode!=HttpStatus.SC_OK && responseCode!=HttpStatus.SC_CREATED){
				wrapHttpError(httpResponse, returnObject);
				return;
			}
			
			entity = httpResponse.getEntity();
			
			if(entity!=null){
			content=entity.getContent();
			
				// No Accept-Encoding is sent for POST, so the stream is read without gzip
				// handling.
				String response = this.generateString(content);
				if (response != null) {
					returnObject.setSucessStatus(true);
					returnObject.setResonseString(response);
					returnObject.setStatusCode(FeedResponse.RESULT_OK);
					returnObject.setHttpResponse(httpResponse);
				}
				else if(responseCode==HttpStatus.SC_CREATED){
					returnObject.setSucessStatus(true);
					returnObject.setStatusCode(FeedResponse.RESULT_OK);
					returnObject.setHttpResponse(httpResponse);
				}
				else{
					returnObject.setStatusCode(FeedResponse.UNKNOWN_ERROR);
				}
			}
			
		} catch (UnknownHostException ex) {
			Log.e("FeedManager", "Unable to communicate to server.Is your network available?Sometimes android devices shows false netowrk status");
			returnObject.setStatusCode(FeedResponse.NEWORK_UNAVAILABLE);
			
		}
		catch (ClientProtocolException cpex) {
			if(cpex.getStackTrace()!=null){
				cpex.printStackTrace();
			}
			Log.e("FeedManager", "Unable to process request.Please check above logcat");
			returnObject.setStatusCode(FeedResponse.UNKNOWN_NETWORK_ERROR);
		} catch (ConnectTimeoutException e) {
			
			if(e.getStackTrace()!=null){
				e.printStackTrace();
			}
			Log.e("FeedManager", "Connection timeout for URL "+endpointUrl+" Please check your device network.");
			returnObject.setStatusCode(FeedResponse.SERVER_TIME_OUT);

		}catch (IOException ioex) {
			if(ioex.getStackTrace()!=null){
				ioex.printStackTrace();
			}
			
			Log.e("FeedManager", "Unable to process request.Please check above logcat");
			returnObject.setStatusCode(FeedResponse.UNKNOWN_ERROR);
		}
		finally{
			// Consuming the entity releases the connection back to the client. A failure here is
			// ignored so it cannot hide the outcome already recorded.
			if(entity!=null){
				try{
					entity.consumeContent();
				}catch(IOException ex){
					
				}
			}
		}
		
	}


	/**
	 * This is the method which will be executed for GET 
	 * @param endpointUrl: The end point url for which the request has to be made.
	 * @param returnObject: The returnObject for which the GET response value has to be wrapped.
	 */
	public void executeGetRequest(String endpointUrl, FeedResponse returnObject) {
		this.executeGetRequest(endpointUrl,null, returnObject);
	}

	/**
	 * This is the method which will be executed for GET 
	 * @param endpointUrl: The end point url for which the request has to be made.
	 * @param params: The headers to be added to the request
	 * @param returnObject: The returnObject for which the GET response value has to be wrapped.
	 */
	public void executeGetRequest(String endpointUrl,List<NameValuePair> params, FeedResponse returnObject) {
		endpointUrl=endpointUrl.trim().replace(" ", "%20");
		HttpGet httpGet = new HttpGet(endpointUrl);
		// This pairs with the Content-Encoding check in generateString(HttpResponse, String),
		// which unwraps gzip bodies.
		httpGet.addHeader("Accept-Encoding", "gzip");
	
		if(params!=null){
		Iterator<NameValuePair> nameValuePairsIterator=params.iterator();
		while(nameValuePairsIterator.hasNext()){
			NameValuePair namevalue=nameValuePairsIterator.next();
			
			httpGet.addHeader(namevalue.getName().toString(), namevalue.getValue().toString());
			
		}
		}
		
		HttpResponse httpResponse = null;
		HttpEntity entity = null;
		
		try {
			httpResponse = HttpHelper.execute(httpGet);
		
			
			int responseCode=httpResponse.getStatusLine().getStatusCode();
			if(responseCode!=HttpStatus.SC_OK && responseCode!=HttpStatus.SC_CREATED){
				wrapHttpError(httpResponse, returnObject);
				return;
			}
			
			entity = httpResponse.getEntity();
			
			// With 200 and no entity, returnObject is left untouched and no success is recorded.
			if (entity != null) {
				String response = this.generateString(httpResponse,endpointUrl);
				if (response != null) {
					returnObject.setSucessStatus(true);
					returnObject.setResonseString(response);
					returnObject.setStatusCode(FeedResponse.RESULT_OK);
					returnObject.setHttpResponse(httpResponse);
				}
				else if(responseCode==HttpStatus.SC_CREATED){
					returnObject.setSucessStatus(true);
					returnObject.setStatusCode(FeedResponse.RESULT_OK);
					returnObject.setHttpResponse(httpResponse);
				}
				else{
					returnObject.setStatusCode(FeedResponse.UNKNOWN_ERROR);
				}
			}
			
		}catch (UnknownHostException ex) {
			Log.e("FeedManager", "Unable to communicate to server.Is your network available?Sometimes android devices shows false netowrk status");
			returnObject.setStatusCode(FeedResponse.NEWORK_UNAVAILABLE);
			
		}
		catch (ClientProtocolException cpex) {
			if(cpex.getStackTrace()!=null){
				cpex.printStackTrace();
			}
			Log.e("FeedManager", "Unable to process request.Please check above logcat");
			returnObject.setStatusCode(FeedResponse.UNKNOWN_NETWORK_ERROR);
		} catch (ConnectTimeoutException e) {
			
			if(e.getStackTrace()!=null){
				e.printStackTrace();
			}
			Log.e("FeedManager", "Connection timeout for URL "+endpointUrl+" Please check your device network.");
			returnObject.setStatusCode(FeedResponse.SERVER_TIME_OUT);

		}catch (IOException ioex) {
			if(ioex.getStackTrace()!=null){
				ioex.printStackTrace();
			}
			
			Log.e("FeedManager", "Unable to process request.Please check above logcat");
			returnObject.setStatusCode(FeedResponse.UNKNOWN_ERROR);
		}
		finally{
			if(entity!=null){
				try{
					entity.consumeContent();
				}catch(IOException ex){
					
				}
			}
		}
		

	}

	
	/**
	 * This is the method which reads an input stream into a string
	 * @param inputStream: input stream to be converted
	 * @return The string value of converted stream 
	 */
	public String  generateString(InputStream inputStream) {
		String result = null;
		// Decodes with the platform default charset.
		InputStreamReader isr = new InputStreamReader(inputStream);
		BufferedReader bufferedReader = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			// readLine strips line terminators and "\n" is appended to each line. For example,
			// "a\r\nb" becomes "a\nb\n". An empty stream gives "".
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		result = sb.toString(); // the String that the bufferreader retrieved
		return result;
	}

	
	/**
	 * This is the method which converts the HttpResponse object into a string
	 * @param httpResponse: The HttpResponse object to be converted
	 * @param url: The requested url, used for logging
	 * @return The string value of converted HttpResponse 
	 */
	public String generateString(HttpResponse httpResponse,String url) {
		String result = null;
		StringBuilder sb = new StringBuilder();

		try {
			InputStream inputStream = httpResponse.getEntity().getContent();
			/* Following fragment of code handles the GZIP response. */
			
			  Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");  
			  
			  // Only the first Content-Encoding header is checked, ignoring case. The logged
			  // length is the compressed length, or -1 if unknown.
			  if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {  
			      inputStream = new GZIPInputStream(inputStream);  
			      Log.i("HttpManager",url+" Length is "+httpResponse.getEntity().getContentLength());
			  }
			  else
				  Log.i("HttpManager","Without gZIP Url is "+url+" Length is "+httpResponse.getEntity().getContentLength());
			
			
			// end of gzip handling
			InputStreamReader isr = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(isr);

			String line = null;

			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line + "\n");
			}
			// Closing the GZIP wrapper also closes the underlying stream.
			inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		result = sb.toString(); // the String that the bufferreader retrieved
		return result;
	}
	
	
	/**
	 * This is the method which will read a HttpResponse and parse the entity to string format
	 * @param httpResp
	 * @return returns the generated response from the <tt>HttpResponse</tt> object.
	 */
	public String getStringFromHTTPResponse(HttpResponse httpResp){
		// Returns null when there is no entity or reading fails. No gzip decoding is done here.
		HttpEntity entity = null;
		String result = null;
		
		
		try {
			
			entity = httpResp.getEntity();
		
			if (entity != null) {
                result = generateString(entity.getContent());
			}
		} catch (IOException e) {
			
		}
		
		return result;
	}
	
	

	private void wrapHttpError(HttpResponse httpResponse,	FeedResponse returnObject) {
		
		
		//TODO:4XX Error has to be properly wrapped with user understandable messages.
		//Right now the user has to parse response to know the error message

		int responseCode=httpResponse.getStatusLine().getStatusCode();
		
		switch (responseCode)
	{
	// 408 shares SERVER_TIME_OUT with connect timeouts, so callers treat both alike. Other codes are stored
	// as the positive HTTP status, which keeps them apart from the negative internal codes.
	case HttpStatus.SC_REQUEST_TIMEOUT: //Http 408 Timeout
		returnObject.setStatusCode(FeedResponse.SERVER_TIME_OUT);
	
	    break;
	default: 
		
		returnObject.setStatusCode(httpResponse.getStatusLine().getStatusCode());
		break;
	 }
		
		returnObject.setHttpResponse(httpResponse);

      	// The error body is kept so callers can parse the server's message.
      	returnObject.setResonseString(this.getStringFromHTTPResponse(httpResponse));	
	
		}
	
}
