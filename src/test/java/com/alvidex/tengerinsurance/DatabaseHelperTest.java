/*
 * Robolectric tests for the static DatabaseHelper. They insert posts, pages, movies and programs,
 * read them back by id, category or type, mark favourites and clear tables. The helper post builds
 * a post and inserts it in one step.
 */
package com.alvidex.tengerinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Before
	public void open() {
		// The database is opened before each test; the tests expect every table to start empty.
		DatabaseHelper.initialize(RuntimeEnvironment.getApplication());
	}

	private static Post post(String id, String category, String date) {
		Post post = new Post();
		post.setId(id);
		post.setType("post");
		post.setTitle("title " + id);
		post.setCategory(category);
		post.setDate(date);
		post.setIsfav("0");
		DatabaseHelper.insert(post);
		return post;
	}

	@Test
	public void duplicateIdIsSkipped() {
		assertTrue(DatabaseHelper.isTableEmpty("post"));
		post("1", "Мэдээ", "2026-01-01");
		// A second insert with an id that is already stored is skipped, so the first category
		// stays.
		Post again = post("1", "Зөвлөгөө", "2026-02-01");
		assertFalse(DatabaseHelper.isTableEmpty("post"));
		assertEquals("Мэдээ", DatabaseHelper.getPost("1").getCategory());

		Page page = new Page();
		page.setId("7");
		page.setType("p1");
		page.setTitle("first");
		DatabaseHelper.insert(page);
		page.setTitle("second");
		DatabaseHelper.insert(page);
		// getPage finds the page by type "p1", and the second insert with the same id was skipped.
		assertEquals("first", DatabaseHelper.getPage("p1").getTitle());

		DatabaseHelper.delete(again);
		// checkInsert returns true when the id is absent, so the row was removed.
		assertTrue(DatabaseHelper.checkInsert("1"));
	}

	@Test
	public void readAllMatchesCategoryNewestFirst() {
		post("1", "Мэдээ, Салбар", "2026-01-05 10:00:00");
		post("2", "Зарлал", "2026-01-09 10:00:00");
		post("3", "Мэдээ", "2026-01-07 10:00:00");
		// Post 1 matches because its category contains the name among others. Post 2 is left out.
		List<Post> news = DatabaseHelper.readAll("post", "Мэдээ");
		assertEquals(2, news.size());
		// Post 3 has the later date, so it comes before post 1.
		assertEquals("3", news.get(0).getId());
		assertEquals("1", news.get(1).getId());
		// readAllByCat is stricter: only one of the two posts that readAll matched is returned.
		assertEquals(1, DatabaseHelper.readAllByCat("Мэдээ").size());
		// A type with no rows gives an empty list.
		assertTrue(DatabaseHelper.readAll("page", "Мэдээ").isEmpty());
	}

	@Test
	public void favourites() {
		post("1", "Мэдээ", "2026-01-05");
		post("2", "Мэдээ", "2026-01-06");
		assertFalse(DatabaseHelper.checkIsFav("1"));
		DatabaseHelper.updateIsFav("1", "1");
		// Only "1" marks a favourite; the post set to "true" is left out of readAllFavs.
		DatabaseHelper.updateIsFav("2", "true");
		assertTrue(DatabaseHelper.checkIsFav("1"));
		List<Post> favs = DatabaseHelper.readAllFavs();
		assertEquals(1, favs.size());
		assertEquals("1", favs.get(0).getId());
	}

	@Test
	public void movieStoredAndReadBack() {
		assertTrue(DatabaseHelper.isTableEmptymovie("video"));
		// checkInsertCat returns true for an id that is not stored.
		assertTrue(DatabaseHelper.checkInsertCat("5"));
		Movie movie = new Movie();
		movie.setId("m1");
		movie.setTitle("Кино");
		movie.setType("video");
		movie.setHit("12");
		movie.setYoutube("abc");
		movie.setIsfav("0");
		DatabaseHelper.insertMovie(movie);
		// The second insert of the same id is skipped, so only one movie row exists.
		DatabaseHelper.insertMovie(movie);

		List<Movie> movies = DatabaseHelper.readMovie("video");
		assertEquals(1, movies.size());
		assertEquals("12", movies.get(0).getHit());
		assertEquals("abc", DatabaseHelper.getMovie("m1").getYoutube());
		// checkInsertMovie is false once the id is stored.
		assertFalse(DatabaseHelper.checkInsertMovie("m1"));

		DatabaseHelper.updateIsFavMovie("m1", "1");
		assertTrue(DatabaseHelper.checkIsFavMovie("m1"));
		assertEquals("Кино", DatabaseHelper.readAllFavMovie().get(0).getTitle());

		DatabaseHelper.deleteMovies();
		assertTrue(DatabaseHelper.isTableEmptymovie("video"));
	}

	@Test
	public void programsAndPagesAreCleared() {
		Program program = new Program();
		program.setId("1");
		program.setThumb("http://acme-assurance.example/a.jpg");
		DatabaseHelper.insert(program);
		assertEquals("http://acme-assurance.example/a.jpg", DatabaseHelper.readAllProgram().get(0).getThumb());
		DatabaseHelper.deleteProgram();
		// deleteProgram clears every stored slide.
		assertTrue(DatabaseHelper.isTableEmptyProgram());

		Page page = new Page();
		page.setId("1");
		DatabaseHelper.insert(page);
		assertFalse(DatabaseHelper.isTableEmptyPage());
		DatabaseHelper.deletePages();
		// deletePages clears every stored page.
		assertTrue(DatabaseHelper.isTableEmptyPage());
	}
}
