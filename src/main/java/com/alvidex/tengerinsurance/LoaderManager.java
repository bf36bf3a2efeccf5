/*
 * Shows and hides a cancelable progress dialog whose content is the loader layout. dismissLoader
 * must follow showLoader, because dialogProgress is null until then.
 */
package com.alvidex.tengerinsurance;

import android.app.ProgressDialog;
import android.content.Context;

public class LoaderManager {

	public ProgressDialog dialogProgress;
	public void showLoader(Context context)
	{
		dialogProgress = ProgressDialog.show(context, null, null);
		dialogProgress.setContentView(R.layout.loader);
		dialogProgress.setCancelable(true);
	}
	public void dismissLoader()
	{
		dialogProgress.dismiss();
	}
}
