/*
 * Collects a claimant's name, mobile number and car number, plus up to nine pictures, and hands
 * them to an email app. Each of the nine image views opens a content picker and uses its own index
 * as the request code. onActivityResult stores the returned URI in images at that index and shows
 * the picture in the view. send() checks that all three fields are filled, gathers the picked URIs
 * in slot order and opens a chooser for one ACTION_SEND_MULTIPLE intent that carries the text and
 * the attachments.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Accident form. The name, mobile, car number and up to nine pictures are sent to the insurer
 * by email.
 */
public class ActivityAccident extends Activity {
	private RelativeLayout back, refresh;
	private EditText fullname, mobile, carnumber;
	/**
	 * The order of these ids fixes each slot's index; images below is a parallel array of the same
	 * length.
	 */
	private final int[] imageIds = { R.id.image1, R.id.image2, R.id.image3, R.id.image4,
			R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9 };
	/**
	 * A null entry means nothing has been picked for that slot yet.
	 */
	private final Uri[] images = new Uri[imageIds.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accident);

		back = (RelativeLayout) findViewById(R.id.buttonBack);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setVisibility(View.GONE);

		fullname = (EditText) findViewById(R.id.fullname);
		mobile = (EditText) findViewById(R.id.mobile);
		carnumber = (EditText) findViewById(R.id.carnumber);

		for (int i = 0; i < imageIds.length; i++) {
			// The slot's index is the request code, so the result comes back to the same slot
			final int slot = i;
			findViewById(imageIds[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
					pick.setType("image/*");
					startActivityForResult(pick, slot);
				}
			});
		}

		findViewById(R.id.send_accident).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This activity starts no other request for a result, so requestCode is always a slot from
		// 0 to 8. A cancelled pick, or a result with no URI, leaves the slot's earlier picture in
		// place.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// Picking again for the same slot replaces the earlier URI.
			images[requestCode] = data.getData();
			((ImageView) findViewById(imageIds[requestCode])).setImageURI(data.getData());
		}
	}

	public void send() {
		String name = fullname.getText().toString();
		String phone = mobile.getText().toString();
		String car = carnumber.getText().toString();
		// Only the length is checked, so a field that holds only spaces passes.
		if (name.length() == 0 || phone.length() == 0 || car.length() == 0) {
			Toast.makeText(getApplicationContext(), "Бүх талбарыг бөглөнө үү", Toast.LENGTH_LONG).show();
			return;
		}

		// Empty slots are skipped and the slot order is kept. For example, pictures in slots 0 and
		// 4 give a list of two, with slot 4's picture second.
		ArrayList<Uri> streams = new ArrayList<Uri>();
		for (Uri image : images) {
			if (image != null)
				streams.add(image);
		}

		Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
		// The message/rfc822 type keeps the chooser to apps that handle email.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@acme-assurance.example" });
		email.putExtra(Intent.EXTRA_SUBJECT, "Осол мэдэгдэх");
		email.putExtra(Intent.EXTRA_TEXT, "Нэр: " + name + "\nУтас: " + phone + "\nМашины дугаар: " + car);
		// If no picture was picked, the list is empty but is still attached.
		email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
		// The chooser wraps the email intent, which travels in its EXTRA_INTENT extra.
		startActivity(Intent.createChooser(email, "Send email..."));
	}
}
