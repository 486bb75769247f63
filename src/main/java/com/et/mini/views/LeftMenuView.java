/*
 * Builds the rows of the left menu. Each row shows its menu entry's name, except that an entry
 * whose template is "login" asks SSOManager for the current user and shows a logout label when one
 * is found. Every row is tagged with its details object, and clicks are forwarded to the listener
 * given to the constructor, which can read that tag.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.models.LeftMenuModel;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

public class LeftMenuView extends BaseView implements OnMultiListGetViewCalledListner{

	
	TextView mTextView;
	View.OnClickListener mClickListerner;
	public LeftMenuView(Context context,View.OnClickListener clickListener) {
		super(context);
		this.mClickListerner = clickListener;
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object data, Boolean isEODReached) {
			if (convertView == null) {				
	    	     convertView = super.getNewView(
						R.layout.left_fragment_list_item, parent);
	    	    }
			final LeftMenuModel.LeftMenuDetails details = (LeftMenuModel.LeftMenuDetails) data;
			mTextView = (TextView)convertView.findViewById(R.id.left_item_name);
			// The SSO callback may run after this row is bound, when mTextView already points at
			// another row, so it writes through this captured reference.
			final TextView rowTextView = mTextView;
			
			// With no template, a null or nameless entry leaves the text untouched, so a reused
			// row keeps its previous label.
			if (details == null || TextUtils.isEmpty(details.getTemplate())) {
				if(details == null || TextUtils.isEmpty(details.getName())){
	        	    	//Do nothings 
	        	    }else{
	        	    	mTextView.setText(details.getName());
	        	    }
			}
			else if(details.getTemplate().equalsIgnoreCase("login")){
				// login menu item. Check whether user logged in previously.
	        	    	SSOManager.getInstance().checkCurrentUser(mContext, new SSOManager.OnSSOProcessed() {
						
						@Override
						public void onSSOSuccess(User user) {
							if(user == null){
								if(details == null || TextUtils.isEmpty(details.getName())){
			        	    		//Do nothings
			        	    	}else{
			        	    		rowTextView.setText(details.getName());
			        	    	}
								
							}else{
								// A logged-in user shows as Logout(first name), or Logout(email
								// id) when the first name is empty. A null user or an SSO failure
								// falls back to the entry's name.
								if(!TextUtils.isEmpty(user.getFirstName()))
									rowTextView.setText("Logout"+"("+user.getFirstName()+")");
								else
									rowTextView.setText("Logout"+"("+user.getEmailId()+")");
							}
						}
						
						@Override
						public void onSSOFailure(SSOResponse ssoResponse) {
							if(details == null || TextUtils.isEmpty(details.getName())){
	        	    	}else{
	        	    		rowTextView.setText(details.getName());
	        	    	}
						}
					});
		
			}
			else{
				if(details == null || TextUtils.isEmpty(details.getName())){
    	}else{
    		mTextView.setText(details.getName());
    	}
			}
			convertView.setTag((LeftMenuModel.LeftMenuDetails)details);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					mClickListerner.onClick(view);
					
				}
			});
		   return convertView;
	}

}
