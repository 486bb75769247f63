/*
 * Holds a context, a URL and a GetCurrencyInterface callback, all set once by the constructor.
 */
package com.et.mini.views;

import android.content.Context;

public class Get_Currency_Dialogue {
	private Context mContext;
	private String url;

	public interface GetCurrencyInterface {
		public void CurrencySelected();
	}

	public Get_Currency_Dialogue(Context context,
			String url, GetCurrencyInterface getCurrency) {
		mContext = context;
		this.url = url;
		mGetCurrencyInterface = getCurrency;

	}

	GetCurrencyInterface mGetCurrencyInterface;

}
