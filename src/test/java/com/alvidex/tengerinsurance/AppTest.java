/*
 * Robolectric tests drive the screens that need no server. Each test clicks views and checks the
 * intents started, the toasts shown and the URLs loaded by web views. The static helpers offline,
 * click and open are reused by CmsTest. home() seeds one stored slide and removes the network, so
 * the home screen works only from the database.
 */
package com.alvidex.tengerinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that need no server: launch, splash, the dashboard, terms, accident form, calculators
 * and the Service rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * With no active network info, the app's connectivity checks see no network, and screens fall
	 * back to stored data or show a warning.
	 */
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Returns the next activity intent started and removes it from the queue, or null if the click
	 * started nothing.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * setup() runs create, start and resume, so views and listeners exist before the test reads
	 * them.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Home offline, with a stored slide, so that it fetches nothing. */
	private ActivityHome home() {
		// The database must be initialised before insert can store the slide.
		DatabaseHelper.initialize(RuntimeEnvironment.getApplication());
		Program slide = new Program();
		slide.setId("1");
		slide.setTitle("Slide");
		slide.setThumb("http://acme-assurance.example/none.jpg");
		DatabaseHelper.insert(slide);
		offline();
		return Robolectric.buildActivity(ActivityHome.class).setup().get();
	}

	/**
	 * This is null when the web view loaded no URL.
	 */
	private static String lastUrl(Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void launchStartsSplashAndBuildsFourTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity starts the splash screen as its first activity.
		assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		TabHost tabs = main.getTabHost();
		String[] labels = { "Эхлэл", "Үйлчилгээ", "Мэдээ", "Холбогдох" };
		Class<?>[] screens = { ActivityHome.class, ActivityService.class, ActivityNews.class, ActivityPageContact.class };
		for (int i = 0; i < labels.length; i++) {
			// Each tab's content is an intent, looked up by the tab's label.
			Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(labels[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// All four tabs carry the same CAT and CATCODE extras, whichever screen they open.
			assertEquals("Мэдээ", intent.getStringExtra("CAT"));
			assertEquals("news", intent.getStringExtra("CATCODE"));
		}
	}

	@Test
	public void splashClosesAtFirstTouch() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertFalse(splash.isFinishing());
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to finish the splash screen.
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void termsContinueOnlyWhenAgreed() {
		Intent intent = click(home(), R.id.dashboard_accident);
		ActivityTerm term = open(ActivityTerm.class, intent);
		assertEquals("file:///android_asset/term.html", lastUrl(term, R.id.web_term));

		// Before the box is checked, continue starts nothing, shows the warning toast and leaves
		// the screen open.
		assertNull(click(term, R.id.button_continue));
		assertEquals("Та нөхцөл зөвшөөрсөн байх шаардлагатай", ShadowToast.getTextOfLatestToast());
		assertFalse(term.isFinishing());

		// One click sets the checkbox to checked.
		term.findViewById(R.id.checkBox_agree).performClick();
		assertEquals(ActivityAccident.class.getName(), click(term, R.id.button_continue).getComponent().getClassName());
		assertTrue(term.isFinishing());
	}

	@Test
	public void accidentFormSendsFieldsAndPictures() throws Exception {
		ActivityAccident form = Robolectric.buildActivity(ActivityAccident.class).setup().get();
		((EditText) form.findViewById(R.id.fullname)).setText("Бат");
		((EditText) form.findViewById(R.id.mobile)).setText("99112233");
		// With the car number still empty, send starts nothing and shows the toast.
		assertNull(click(form, R.id.send_accident));
		assertEquals("Бүх талбарыг бөглөнө үү", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.carnumber)).setText("1234УБА");
		int[] slots = { R.id.image1, R.id.image5 };
		for (int i = 0; i < slots.length; i++) {
			Intent pick = click(form, slots[i]);
			assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
			assertEquals("image/*", pick.getType());
			Uri picture = Uri.parse("content://gallery/" + i);
			// Registering a stream for the URI lets setImageURI decode a real picture, so the view
			// gets a drawable.
			shadowOf(form.getContentResolver()).registerInputStream(picture, new FileInputStream("stubs/www/media/acme/content/news1.jpg"));
			// The result goes back with the request code the pick was started with, so it lands in
			// the slot that was clicked.
			shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
			assertNotNull(((ImageView) form.findViewById(slots[i])).getDrawable());
		}
		// send opens a chooser, and the email intent is inside it as EXTRA_INTENT.
		Intent email = click(form, R.id.send_accident).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
		assertEquals("contact@acme-assurance.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("1234УБА"));
		ArrayList<Uri> pictures = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Slots image1 and image5 were filled and the rest are empty, so there are two URIs, and
		// the second is the picture from loop pass 1.
		assertEquals(2, pictures.size());
		assertEquals(Uri.parse("content://gallery/1"), pictures.get(1));
	}

	@Test
	public void insureCallAndFacebook() {
		ActivityHome home = home();
		Intent email = click(home, R.id.dashboard_insure).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("contact@acme-assurance.example", email.getData().getSchemeSpecificPart());

		Intent dial = click(home, R.id.dashboard_call);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550100", dial.getDataString());

		// With no Facebook app installed the link is a web URL; once the package is installed, the
		// same button uses the app's own scheme.
		assertEquals("https://www.facebook.com/100000000000000", click(home, R.id.dashboard_facebook).getDataString());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(home.getPackageManager()).installPackage(facebook);
		assertEquals("fb://profile/100000000000000", click(home, R.id.dashboard_facebook).getDataString());
	}

	@Test
	public void calculatorsOpenTheirPages() throws Exception {
		ActivityCalculator calculator = open(ActivityCalculator.class, click(home(), R.id.dashboard_calculate));
		int[] buttons = { R.id.calc1, R.id.calc2, R.id.calc3 };
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(calculator, buttons[i]);
			assertEquals("calc" + (i + 1), intent.getStringExtra("PAGE"));
			ActivityPageCalc page = open(ActivityPageCalc.class, intent);
			assertEquals("file:///android_asset/calc" + (i + 1) + ".html", lastUrl(page, R.id.web_box));
			// The page must exist among the packaged assets, not just be named in the URL.
			assertNotNull(page.getAssets().open("calc" + (i + 1) + ".html"));
		}
	}

	@Test
	public void serviceRowsOpenScreensAndIntents() {
		ActivityService service = Robolectric.buildActivity(ActivityService.class).setup().get();
		Intent portal = click(service, R.id.insure2);
		assertEquals("http://insurance.example/plugins/portal/wti/", portal.getStringExtra("URL"));
		// ActivityPageOnline loads the URL it receives in the URL extra.
		assertEquals("http://insurance.example/plugins/portal/wti/", lastUrl(open(ActivityPageOnline.class, portal), R.id.web_box));

		Intent advice = click(service, R.id.advice);
		assertEquals(ActivityNews.class.getName(), advice.getComponent().getClassName());
		assertEquals("advise", advice.getStringExtra("CATCODE"));
		assertEquals("contact@mail.example", ((Intent) click(service, R.id.mailto).getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
		assertEquals(ActivityAccident.class.getName(), click(service, R.id.accident).getComponent().getClassName());

		// Offline, the same intent loads nothing and shows the warning string instead.
		offline();
		assertNull(lastUrl(open(ActivityPageOnline.class, portal), R.id.web_box));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.warning), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loaderShowsAndDismisses() {
		// showLoader opens a dialog on the given activity, and dismissLoader closes that same
		// dialog.
		LoaderManager loader = new LoaderManager();
		loader.showLoader(Robolectric.buildActivity(Activity.class).setup().get());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		loader.dismissLoader();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
