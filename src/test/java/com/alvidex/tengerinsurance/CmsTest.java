/*
 * Robolectric tests for the screens that read the CMS. Before each test, CmsServer is started and
 * the database is opened. Each test then builds a screen and waits, by idling the main looper,
 * until background fetches have filled pagers, lists or web views. The tests also check what
 * DatabaseHelper has stored and how screens fall back to those rows when the network is gone.
 */
package com.alvidex.tengerinsurance;

import static com.alvidex.tengerinsurance.AppTest.click;
import static com.alvidex.tengerinsurance.AppTest.offline;
import static com.alvidex.tengerinsurance.AppTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cms.CmsServer;

/**
 * The jobs that read the CMS, served by the stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {
	/**
	 * The thumbnail URL that the first fetched slide should be stored with.
	 */
	private static final String SLIDE_THUMB = "http://acme-assurance.example/thumb/?__secret__=YOUR_MOBILE_SECRET&path=/media/acme/content/slide1.jpg&w=500&h=300";

	@Before
	public void setUp() throws Exception {
		// Each test starts with the server up; contactShowsStoredPageElseFetchesIt stops it and
		// starts it again.
		CmsServer.start();
		DatabaseHelper.initialize(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	private static void await(Callable<Boolean> done) throws Exception {
		// Polls every 20 ms for up to 10000 ms. Each pass idles the main looper so that posted
		// work, such as the image loader's callbacks, runs before the condition is checked.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			// Without idling, the results that background threads post to the main thread would
			// never run, and the condition could never become true.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return;
		}
		fail("timed out");
	}

	private static ViewPager slides(final ActivityHome home) throws Exception {
		final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		// Home also stores the pages, so the wait covers the contact page too, and later steps can
		// read it from the database.
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && DatabaseHelper.getPage("contact").getId() != null);
		return pager;
	}

	/** The pager's page that shows this title. */
	private static View slide(ViewPager pager, String title) {
		// Only the pages the pager has created so far are its children, not every adapter item.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (title.equals(((TextView) page.findViewById(R.id.pro_movie_title)).getText().toString()))
				return page;
		}
		// If no page shows the title, the test fails with the title as its message.
		throw new AssertionError(title);
	}

	private static String webData(Activity activity) {
		// This reads the HTML from the last loadDataWithBaseURL call, not a URL.
		return shadowOf((WebView) activity.findViewById(R.id.web_box)).getLastLoadDataWithBaseURL().data;
	}

	private static ListView list(final ActivityNews news, final int count) throws Exception {
		final ListView list = (ListView) news.findViewById(R.id.list_news);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	private static ActivityNews news(String cat, String code) {
		// CAT and CATCODE pick which category of posts the list shows.
		return open(ActivityNews.class, new Intent().putExtra("CAT", cat).putExtra("CATCODE", code));
	}

	@Test
	public void homeSliderFetchesStoresShowsAndAdvances() throws Exception {
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		ViewPager pager = slides(home);
		List<Program> stored = DatabaseHelper.readAllProgram();
		assertEquals(2, stored.size());
		assertEquals(SLIDE_THUMB, stored.get(0).getThumb());
		// The second slide keeps its full image path, while the first is stored as a thumbnail
		// URL.
		assertEquals("http://acme-assurance.example/static/sites/acme/default/images/.7576933556202577798_300_x_220.jpg", stored.get(1).getThumb());
		final ImageView poster = (ImageView) slide(pager, "Шинэ жилийн урамшуулал").findViewById(R.id.pro_movie_poster);
		await(() -> poster.getDrawable() instanceof BitmapDrawable);
		// 500 pixels is the width asked for by w=500 in the first slide's thumbnail URL.
		assertEquals(500, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());

		// Six seconds of idle time move the pager on by itself, from item 0 to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, pager.getCurrentItem());

		// A stale program is stored before the refresh. After the refresh only the two fetched
		// slides remain, and checkInsertProgram reports that "old" is absent.
		Program old = new Program();
		old.setId("old");
		DatabaseHelper.insert(old);
		home.findViewById(R.id.buttonRefresh).performClick();
		await(() -> DatabaseHelper.readAllProgram().size() == 2);
		assertTrue(DatabaseHelper.checkInsertProgram("old"));
	}

	@Test
	public void homeOfflineShowsStoredSlides() throws Exception {
		// The first home screen fetches online and fills the database; the second is built offline
		// and reads those rows.
		slides(Robolectric.buildActivity(ActivityHome.class).setup().get());
		offline();
		ActivityController<ActivityHome> screen = Robolectric.buildActivity(ActivityHome.class).setup();
		ActivityHome home = screen.get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		slide(pager, "Онлайн даатгал");
		home.findViewById(R.id.buttonRefresh).performClick();
		// An offline refresh shows the internet toast and keeps the stored slides.
		assertEquals("Интернэтээ шалгана уу!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, DatabaseHelper.readAllProgram().size());

		// After destroy, six seconds pass without the pager moving, so the slide timer stops with
		// the screen.
		screen.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void slideTapOpensPostDetail() throws Exception {
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		View slide = slide(slides(home), "Шинэ жилийн урамшуулал");
		slide.findViewById(R.id.pro_movie_poster).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityPostDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Шинэ жилийн урамшуулал", detail.getStringExtra("TITLE"));
		// The detail screen receives the slide's HTML content, which shows its image.
		assertTrue(detail.getStringExtra("CONTENT").contains("slide1.jpg"));
	}

	@Test
	public void homeStoresPagesAndAboutShowsP1() throws Exception {
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		slides(home);
		assertEquals("Холбоо барих", DatabaseHelper.getPage("contact").getTitle());
		// The about button opens ActivityPageLoad, which renders the stored p1 page.
		ActivityPageLoad about = open(ActivityPageLoad.class, click(home, R.id.dahsboard_about));
		String data = webData(about);
		assertTrue(data.contains("<h1>Бидний тухай</h1>"));
		assertTrue(data.contains("2005 оноос"));
		about.findViewById(R.id.buttonBack).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void newsListsPostsOfItsCategory() throws Exception {
		ActivityNews news = news("Мэдээ", "news");
		ListView list = list(news, 2);
		// Three posts are stored in all, but the list shows only the two in its category.
		assertEquals(3, DatabaseHelper.readAll("post", "").size());
		assertTrue(list.getAdapter() instanceof CustomSimpleAdapter);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Салбар нээгдлээ", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals("Шинэ салбар маань үйлчилгээгээ эхэллээ.", ((TextView) row.findViewById(R.id.textViewExcerpt)).getText().toString());
		// The category text is shown as stored, with all of its names.
		assertEquals("Мэдээ, Салбар", ((TextView) row.findViewById(R.id.textViewCat)).getText().toString());
		final ImageView thumb = (ImageView) row.findViewById(R.id.thumb);
		await(() -> thumb.getDrawable() instanceof BitmapDrawable);
		// The row thumbnail is decoded at 100 pixels wide.
		assertEquals(100, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

		list.performItemClick(row, 1, 1);
		Intent detail = shadowOf(news).getNextStartedActivity();
		assertEquals(ActivityPostDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Салбар нээгдлээ", detail.getStringExtra("TITLE"));
		// The detail screen gets the post's full date string.
		assertEquals("2026-12-12 10:30:00", detail.getStringExtra("DATE"));

		offline();
		ActivityNews stored = news("Мэдээ", "news");
		// Offline, the list comes from stored posts, with the latest first.
		assertEquals("Өвлийн замын аюулгүй байдал", ((TextView) list(stored, 2).getAdapter().getView(0, null, null).findViewById(R.id.textViewTitle)).getText().toString());
		stored.findViewById(R.id.buttonRefresh).performClick();
		assertEquals("Интернэтээ шалгана уу!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceProductAndAdviceLists() throws Exception {
		ActivityService service = Robolectric.buildActivity(ActivityService.class).setup().get();
		int[] rows = { R.id.personal, R.id.organization };
		String[] titles = { "Эрүүл мэндийн даатгал", "Барилгын даатгал" };
		for (int i = 0; i < rows.length; i++) {
			// The personal and organization rows open ActivityNews with a product adapter, whose
			// rows are bare TextViews.
			ListView list = list(open(ActivityNews.class, click(service, rows[i])), 1);
			assertTrue(list.getAdapter() instanceof CustomSimpleAdapterPro);
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(titles[i], ((TextView) row).getText().toString());
		}
		// The advice row opens ActivityNews with the post adapter instead.
		ListView advice = list(open(ActivityNews.class, click(service, R.id.advice)), 1);
		assertTrue(advice.getAdapter() instanceof CustomSimpleAdapter);
	}

	@Test
	public void contactShowsStoredPageElseFetchesIt() throws Exception {
		CmsServer.stop();
		// With the server down, this screen ends up showing two toasts.
		Robolectric.buildActivity(ActivityPageContact.class).setup();
		await(() -> ShadowToast.shownToastCount() == 2);
		CmsServer.start();

		final ActivityPageContact fetched = Robolectric.buildActivity(ActivityPageContact.class).setup().get();
		await(() -> shadowOf((WebView) fetched.findViewById(R.id.web_box)).getLastLoadDataWithBaseURL() != null);
		assertTrue(webData(fetched).contains("<h1>Холбоо барих</h1>"));
		// The fetched contact page is also stored, with id "2".
		assertEquals("2", DatabaseHelper.getPage("contact").getId());

		// The stored page is replaced by a copy with a new title. Offline, the screen must render
		// that stored copy.
		Page page = DatabaseHelper.getPage("contact");
		DatabaseHelper.deletePages();
		page.setTitle("Хадгалсан хаяг");
		DatabaseHelper.insert(page);
		offline();
		String data = webData(Robolectric.buildActivity(ActivityPageContact.class).setup().get());
		assertTrue(data.contains("<h1>Хадгалсан хаяг</h1>"));
		// The rendered HTML adds a map link and a style that hides iframes around the page
		// content.
		assertTrue(data.contains("maps.google.com"));
		assertTrue(data.contains("iframe{display:none;}"));
	}

	@Test
	public void postDetailRendersTitleDateAndContent() {
		Intent intent = new Intent().putExtra("TITLE", "Гарчиг").putExtra("DATE", "2026-12-12")
				.putExtra("CONTENT", "<p style=\"color: #000000;\">Агуулга</p><img src=\"../media/tenger/content/a.jpg\" height=\"50\" />");
		String data = webData(open(ActivityPostDetail.class, intent));
		assertTrue(data.contains("<h1>Гарчиг</h1>"));
		assertTrue(data.contains("Нийтлэсэн: 2026-12-12"));
		// Style attributes are emptied, relative media paths are prefixed with the site host, and
		// height attributes are renamed to hattr.
		assertTrue(data.contains("<p style=\"\">Агуулга</p><img src=\"http://insurer.example/media/tenger/content/a.jpg\" hattr=\"50\" />"));
	}
}
