/*
 * Shows three calculator buttons and opens ActivityPageCalc for the one that is tapped, passing
 * the page name calc1, calc2 or calc3 in the PAGE extra.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

/**
 * Lists the three premium calculators. Each opens ActivityPageCalc on its bundled page.
 */
public class ActivityCalculator extends Activity {
	private RelativeLayout back, refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);

		back = (RelativeLayout) findViewById(R.id.buttonBack);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setVisibility(View.GONE);

		int[] buttons = { R.id.calc1, R.id.calc2, R.id.calc3 };
		for (int i = 0; i < buttons.length; i++) {
			// Page names count from 1: button index 0 gives calc1 and index 2 gives calc3. The
			// name is built here so that each listener keeps its own value.
			final String page = "calc" + (i + 1);
			findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), ActivityPageCalc.class);
					intent.putExtra("PAGE", page);
					startActivity(intent);
				}
			});
		}
	}
}
