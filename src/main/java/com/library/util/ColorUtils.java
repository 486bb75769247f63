/*
 * Finds the most common colour in a bitmap by copying every pixel into an int array and counting
 * how often each value occurs; the value with the highest count is returned.
 */
package com.library.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ColorUtils {
	
	int getMostFrequent(int... ar) {
	    // frequency map
	    Map<Integer, Integer> histogram = new HashMap<Integer, Integer>();
	    for (int a : ar) {
	        Integer freq = histogram.get(a);
	        histogram.put(a, (freq == null) ? 1 : freq + 1);
	    }
	 
	    // find the mode in arrays's frequency map
	    int max = -1;
	    int mostFrequent = -1;
	    for (Map.Entry<Integer, Integer> entry : histogram.entrySet()) {
	        if (entry.getValue() > max) {
	            mostFrequent = entry.getKey();
	            max = entry.getValue();
	        }
	    }
	    // returns the mode of the input array
	    return mostFrequent;
	}
	
	public int getMostProminentColor(Bitmap bm) {
	    int height = bm.getHeight();
	    int width = bm.getWidth();
	 
	    int[] imageArray = new int[height * width];
	    for (int y = 0; y < height; y++) {
	        for (int x = 0; x < width; x++) {
	            // Pixels are stored row by row: with width 4, pixel (1, 2) lands at index 4*2+1 =
	            // 9.
	            int index = width * y + x;
	            int pixel = bm.getPixel(x, y);
	            imageArray[index] = bm.getPixel(x, y);
	        }
	    }
	 
	    return getMostFrequent(imageArray);
	}

}
