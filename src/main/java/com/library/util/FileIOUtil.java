/*
 * Reads text into a String, either from any InputStream or from a file in the app's assets.
 * getTextFileString opens the asset and hands the stream to generateString, which reads it and
 * closes it.
 */
package com.library.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileIOUtil {

	public static String generateString(InputStream stream) {

		// No charset is given, so bytes are decoded with the platform default.
		InputStreamReader input = new InputStreamReader(stream);
		BufferedReader reader = new BufferedReader(input);
		StringBuilder value = new StringBuilder();

		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line, including the last, ends up followed by "\n", and "\r\n" endings
				// become "\n".
				value.append(line + "\n");
			}

		} catch (IOException e) {
			// A read error keeps the text read so far, and the stream is still closed below.
			e.printStackTrace();
		}
		//Closing the stream
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value.toString();
	}

	public static String getTextFileString(Context context, String fileName) {
		String result = null;
		StringBuilder sb = new StringBuilder();
		try {

			InputStream is = context.getAssets().open(fileName);
			result = generateString(is);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the asset cannot be opened.
		return result;
	}
}
