/*
 * Wraps a cache-operation result code and maps it to a user-facing message; only code 0 counts as
 * success.
 */
package com.library.manager.cache;

public class CacheResult {

	int  mResponse;
	
	String mMessage;
	
	
	public CacheResult(int response) {
		this.mResponse = response;
	}
	
	public String getMessage()
	{
		// Codes 0 and 3 give an empty message, and any other code keeps mMessage, which is null if
		// never set.
		switch(mResponse)
		{
		case 0:
			mMessage = "";
			break;
			
			case 1:
				mMessage = "Insufficient storage.";
				break;
				
				case 2:
					mMessage = "SD Card is not available. Please try later.";
					break;
					
					case 3:
						mMessage = "";
						break;
		}
		
		return mMessage;
	}
	
	public Boolean isSuccess()
	{
		
		return mResponse == 0;
	}
}
