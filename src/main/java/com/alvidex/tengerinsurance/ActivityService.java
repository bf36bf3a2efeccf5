/*
 * Builds the service menu screen, where each tappable row opens another screen or an email
 * composer. The back and refresh buttons are hidden here. Three rows pass a page address under
 * "URL" to ActivityPageOnline. Three more pass a category label and code under "CAT" and "CATCODE"
 * to ActivityNews, and one opens ActivityAccident with no extras. All wiring happens once in
 * onCreate, and the fields only hold view references.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class ActivityService extends Activity{
	private RelativeLayout back;
	private RelativeLayout refresh;
	private RelativeLayout org;
	private RelativeLayout accident;
	private RelativeLayout advice;
	private RelativeLayout personal;
    private RelativeLayout insure1;
    private RelativeLayout insure2;
    private RelativeLayout insure3;

    private RelativeLayout msg;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_service);
       back = (RelativeLayout)findViewById(R.id.buttonBack);
       // Both buttons are looked up and then hidden, so activity_service must contain both ids or
       // the next call throws NullPointerException.
       back.setVisibility(View.GONE);
       refresh = (RelativeLayout)findViewById(R.id.buttonRefresh);
       refresh.setVisibility(View.GONE);
       insure1 = (RelativeLayout)findViewById(R.id.insure1);
        insure1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the Intent; startActivity
                // is still called on this activity, so no new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), ActivityPageOnline.class);
                intent.putExtra("URL","http://insurance.example/plugins/portal/igod/");
                startActivity(intent);
            }
        });

        insure2 = (RelativeLayout)findViewById(R.id.insure2);
        insure2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ActivityPageOnline.class);
                intent.putExtra("URL","http://insurance.example/plugins/portal/wti/");
                startActivity(intent);
            }
        });
        insure3 = (RelativeLayout)findViewById(R.id.insure3);
        insure3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ActivityPageOnline.class);
                intent.putExtra("URL","http://insurance.example/plugins/portal/jhd/step1/");
                startActivity(intent);
            }
        });
       personal = (RelativeLayout)findViewById(R.id.personal);
       personal.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ActivityNews.class);
			intent.putExtra("CAT","Хувь хүн");
			// The personal and organization rows send the same CATCODE "products" and differ only
			// in the CAT label passed to ActivityNews.
			intent.putExtra("CATCODE","products");
			startActivity(intent);
		}
	});
       org = (RelativeLayout)findViewById(R.id.organization);
       org.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ActivityNews.class);
			intent.putExtra("CAT","Албан байгууллага");
			intent.putExtra("CATCODE","products");
			startActivity(intent);
		}
	});

       msg = (RelativeLayout)findViewById(R.id.mailto);
	   msg.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle mailto,
			   // and the subject is prefilled.
			   Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
					   "mailto","contact@mail.example", null));
			   emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example insurance");
			   startActivity(Intent.createChooser(emailIntent, "Send email..."));
		   }
	   });

       accident = (RelativeLayout)findViewById(R.id.accident);
       accident.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ActivityAccident.class);
			startActivity(intent);
		}
	});
       advice = (RelativeLayout)findViewById(R.id.advice);
       advice.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ActivityNews.class);
			intent.putExtra("CAT","Зөвлөгөө");
			// Unlike the product rows, this row passes "advise" as CATCODE.
			intent.putExtra("CATCODE","advise");
			startActivity(intent);
		}
	});
	}
}
