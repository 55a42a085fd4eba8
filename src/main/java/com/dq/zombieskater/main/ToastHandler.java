/*
 * Shows the text of msg.obj as a short toast; any exception, such as one from a null obj, is
 * caught and discarded.
 */
package com.dq.zombieskater.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	final MainActivity activity;

	ToastHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			Toast.makeText(MainActivity.getActivityContext(),
					msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
		}
		catch(Exception e){
			
			
		}
	}

}
