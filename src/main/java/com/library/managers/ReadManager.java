/*
 * Keeps the ids of items marked as read in an in-memory list loaded once from ReadDBHelper when
 * the single instance is built. addReadItem writes new ids to both the list and the database,
 * isRead scans the list, and clearReadItems empties both.
 */
package com.library.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.ReadDBHelper;

import java.util.ArrayList;

public class ReadManager {
	private static ReadManager mReadManager=null;
	private ArrayList<String> mReadItemIdList=null;
	private ReadDBHelper mReadDBHelper=null;
	private Boolean mEnableDebugging=true;
	
	
	public static ReadManager getInstance(Context context)
	{
		if(mReadManager==null)
			mReadManager=new ReadManager(context);
		return mReadManager;
	}
	
	
	private ReadManager(Context context)
	{
		mReadDBHelper=new ReadDBHelper(context);
		// Debuggable builds throw on a null id in isRead; other builds treat that item as unread.
		mEnableDebugging=((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)!=0);
		getAllRead();
	}
	
	private void getAllRead()
	{
		mReadItemIdList=mReadDBHelper.getAllRead();
	}
	
	public void addReadItem(BusinessObject businessObject)
	{
		// The isRead check keeps duplicate ids out of the list and the table.
		if(!isRead(businessObject))
		{
			mReadItemIdList.add(businessObject.getId());
			mReadDBHelper.insert(businessObject.getId());
		}
	}
	
	public void clearReadItems()
	{
		mReadDBHelper.clearData();
		if(mReadItemIdList!=null)
			mReadItemIdList.clear();
	}
	
	public boolean isRead(BusinessObject businessObject)
	{
		String id=businessObject.getId();
		if(id!=null)
		{
			// A linear scan, so each lookup costs time in proportion to the number of ids read.
			for(String readItemId:mReadItemIdList)
			{
				if(id.equals(readItemId))
				{
					return true;
				}
			}
		}
		else
		{
			if(mEnableDebugging)
			{
				throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
			}
		}
		return false;	
	}

}
