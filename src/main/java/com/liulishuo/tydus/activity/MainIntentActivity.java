/*
 * Forwards its launch data to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, then finishes in every
 * case. If starting fails, the error is printed and the activity still closes.
 */
package com.liulishuo.tydus.activity;

import android.content.Intent;
import android.os.Bundle;

import com.liulishuo.frame.activity.BaseFragmentActivity;

public class MainIntentActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setData(getIntent().getData());
			startActivity(intent);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		finally {
			finish();
		}
	}
}
