package com.fentario.sdk.assets;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

	/**
	 * Lines are joined with no separator, so a file holding "{" and "}" on two lines reads back as
	 * "{}". A missing asset is rethrown unchecked as FileNotFoundException, any other read failure
	 * as its IOException.
	 */
	public String readAsset(String assetFile, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetFile);
        } catch (FileNotFoundException ex) {
            throw sneakyThrow(ex);
        } catch (IOException e) {
                        throw sneakyThrow(e);
        }
        InputStreamReader tmp=new InputStreamReader(in);
        BufferedReader reader=new BufferedReader(tmp);
        String str;
        String json_str="";
        try {
                while((str=reader.readLine())!=null)
                {
                        json_str +=str;
                }
        } catch (IOException e) {
                        throw sneakyThrow(e);
        } finally {
                try {
                        tmp.close();
                        in.close();
                } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                }
        }
        
        return json_str;		
	}

	// Rethrows a checked exception without declaring it on the method
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the checked exception propagates unchanged. The return
		// type only lets callers write "throw".
		throw (T) thrown;
	}
}
