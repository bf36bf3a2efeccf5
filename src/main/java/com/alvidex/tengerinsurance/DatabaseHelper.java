package com.alvidex.tengerinsurance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder for one shared database connection. initialize must run before any other method;
 * until then db is null and every call throws.
 */
public final class DatabaseHelper implements Config
{
	private static SQLiteDatabase db;
	
	public static void initialize(final Context context)
	{
		// CREATE_IF_NECESSARY creates the file on first launch and reopens the same file later, so
		// stored rows persist across starts.
		db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		// Every statement uses IF NOT EXISTS, so running this on each start leaves existing tables
		// and rows untouched.
		createTable(db);
	}
	
	public static void close()
	{
		// After this, every method fails until initialize opens the database again.
		db.close();
	}
	
	/**
	 * All columns are TEXT and none is a key. Uniqueness of id is kept only by the checkInsert
	 * methods.
	 */
	private static void createTable(final SQLiteDatabase database)
	{
		try
		{
			// The CREATE statements commit together. If one fails, endTransaction rolls back
			// the others.
			database.beginTransaction();
			final String postTableSql = "CREATE TABLE IF NOT EXISTS post (id TEXT,type TEXT,category TEXT,link TEXT,isfav TEXT,views TEXT,comment_count TEXT,title TEXT,thumb TEXT,date TEXT,content TEXT);";
			final String pageTableSql = "CREATE TABLE IF NOT EXISTS page (id TEXT,title TEXT,content TEXT,type TEXT);";
			final String programTableSql = "CREATE TABLE IF NOT EXISTS program (id TEXT,title TEXT,content TEXT,thumb TEXT);";
			final String movieTableSql = "CREATE TABLE IF NOT EXISTS movie (id TEXT,title TEXT,date TEXT,content TEXT,category TEXT,type TEXT,hit_count TEXT,image TEXT,month TEXT,sound TEXT,time TEXT,youtube TEXT,isfav TEXT);";
			final String categoryTableSql = "CREATE TABLE IF NOT EXISTS category (id TEXT);";
			database.execSQL(postTableSql);
			database.execSQL(pageTableSql);
			database.execSQL(programTableSql);
			database.execSQL(movieTableSql);
			database.execSQL(categoryTableSql);
			// Without this call, endTransaction rolls back every statement above.
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
	
	public static boolean isTableEmpty(String type)
    {
    	Cursor cursor = null;
    	try 
    	{
    	    // A null type goes through String.valueOf(Object) and is bound as the text "null", so
    	    // it only matches rows that store that text.
    	    cursor = db.rawQuery("SELECT count(*) FROM post WHERE type=?", new String[] {String.valueOf(type)});
    	 
    	    // SQLite names this result column after the expression text, so the name here must
    	    // match the SQL exactly; otherwise getColumnIndex returns -1 and getInt fails.
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    // count(*) always yields exactly one row, even when nothing matches, so moving to the
    	    // first row is always possible here.
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
    }
	
	public static boolean isTableEmptymovie(String type)
    {
    	Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM movie WHERE type=?", new String[] {String.valueOf(type)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
    }
	
	/**
	 * Counts the whole table, regardless of type.
	 */
	public static boolean isTableEmptyProgram()
    {
    	Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM program", null);
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
    }
	
	/**
	 * Counts the whole table, regardless of type.
	 */
	public static boolean isTableEmptyPage()
    {
    	Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM page", null);
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
    }
	
	/**
	 * Returns true when no post has this id, meaning an insert is allowed; false means the id is
	 * already stored.
	 */
	public static boolean checkInsert(String id) 
	{
		Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM post WHERE id=?", new String[] {String.valueOf(id)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
	}
	
	/**
	 * True when no page has this id.
	 */
	public static boolean checkInsertPage(String id) 
	{
		Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM page WHERE id=?", new String[] {String.valueOf(id)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
	}
	
	/**
	 * True when no program has this id.
	 */
	public static boolean checkInsertProgram(String id) 
	{
		Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM program WHERE id=?", new String[] {String.valueOf(id)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
	}
	
	/**
	 * True when no movie has this id.
	 */
	public static boolean checkInsertMovie(String id) 
	{
		Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM movie WHERE id=?", new String[] {String.valueOf(id)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
	}
	
	/**
	 * True when no category row has this id.
	 */
	public static boolean checkInsertCat(String id) 
	{
		Cursor cursor = null;
    	try 
    	{
    	    cursor = db.rawQuery("SELECT count(*) FROM category WHERE id=?", new String[] {String.valueOf(id)});
    	 
    	    int valueOfCount = cursor.getColumnIndex("count(*)");
    	    
    	    cursor.moveToFirst();
    	     
    	    int count = cursor.getInt(valueOfCount);
    	    if(count>0){
    	    	return false;
    	    }
    	    return true;
    	} 
    	finally 
    	{
    	    if(cursor !=null)
    	     cursor.close();
    	}
	}
	
	/**
	 * Exact category match. It runs as a single statement, so it needs no explicit transaction.
	 */
	public static void clearPostByCategory(String category) {
		db.execSQL("DELETE FROM post WHERE category=?", new Object[] {String.valueOf(category)});
	}
	
	/**
	 * Removes every post of this type, favourites included.
	 */
	public static void clearPosts(String type) {
		db.execSQL("DELETE FROM post WHERE type=?", new Object[] {String.valueOf(type)});
	}
	
	/**
	 * Duplicate ids are skipped, not updated: an existing row, including its isfav value, stays as
	 * it was. The tables have no key or unique constraint, so this check is the only thing keeping
	 * ids unique.
	 */
	public static void insert(Post post)
	{
		try
		{
			// The existence check and the insert run in one transaction, so they are committed
			// together or not at all.
			db.beginTransaction();
			if(checkInsert(post.getId()))
			{	
				final String sql = "INSERT INTO post  (id, type, category, link, isfav, views, comment_count, title, thumb, date, content) VALUES (?,?,?,?,?,?,?,?,?,?,?);";
		    	db.execSQL(sql, new Object[] {post.getId(), post.getType(), post.getCategory(), post.getLink(), post.getIsfav(), 
		    			post.getViews(), post.getComment(), post.getTitle(), post.getThumb(), post.getDate(), post.getContent()});
			}
			
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * Same skip-if-present rule as insert(Post), keyed on the page id.
	 */
	public static void insert(Page page)
	{
		try
		{
			db.beginTransaction();
			if(checkInsertPage(page.getId()))
			{
				final String sql = "INSERT INTO page  (id, type, title, content) VALUES (?,?,?,?);";
		    	db.execSQL(sql, new Object[] {page.getId(), page.getType(), page.getTitle(), page.getContent()});
			}
			
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * The column list orders values as id, thumb, title, content, which is not the table's order.
	 * The values must follow this list, not the CREATE statement.
	 */
	public static void insert(Program pro)
	{
		try
		{
			db.beginTransaction();
			if(checkInsertProgram(pro.getId()))
			{
				final String sql = "INSERT INTO program  (id, thumb, title, content) VALUES (?,?,?,?);";
		    	db.execSQL(sql, new Object[] {pro.getId(), pro.getThumb(), pro.getTitle(), pro.getContent()});
			}
			
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * Thirteen columns, thirteen placeholders and thirteen values must stay in the same order.
	 * Adding a field means changing all three.
	 */
	public static void insertMovie(Movie movie)
	{
		try
		{
			db.beginTransaction();
			if(checkInsertMovie(movie.getId()))
			{
				final String sql = "INSERT INTO movie  (id, title, date, content, category, type, hit_count, image, month, sound, time, youtube, isfav) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
		    	db.execSQL(sql, new Object[] {movie.getId(), movie.getTitle(), movie.getDate(), movie.getContent(), movie.getCategory(), 
		    			movie.getType(), movie.getHit(), movie.getImage(), movie.getMonth(), movie.getSound(), movie.getTime(), movie.getYoutube(), movie.getIsfav()});
			}
			
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public static List<Post> readAll(String type, String cat)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Post> posts = new ArrayList<Post>();
	    	// date is a TEXT column, so the order is by text, not by time. For example, "9" sorts
	    	// after "10". The order is chronological only if every stored date has the same width
	    	// and puts the largest unit first.
	    	final String sql = "SELECT * FROM post WHERE type=? and category like ? ORDER BY date DESC";
	    	// This is a substring match: cat "ab" also matches "cab", an empty cat matches every
	    	// non-null category, and % or _ inside cat act as wildcards. A null cat becomes the
	    	// pattern "%null%".
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(type), "%" + cat + "%"});
	    	// The do-while loop below reads a row before it checks anything, so it must only run
	    	// when there is at least one row.
	    	if(cursor.getCount() > 0)
	    	{
	            // Column indexes are looked up once, before the loop, and reused for every row.
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_date = cursor.getColumnIndex("date");
	            int index_content = cursor.getColumnIndex("content");
	            int index_category = cursor.getColumnIndex("category");
	            int index_type = cursor.getColumnIndex("type");
	            int index_link = cursor.getColumnIndex("link");
	            int index_isfav = cursor.getColumnIndex("isfav");
	            int index_views = cursor.getColumnIndex("views");
	            int index_thumb = cursor.getColumnIndex("thumb");
	            int index_comment = cursor.getColumnIndex("comment_count");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Post po = new Post();
	
	            	po.setId(cursor.getString(index_id));
	            	po.setType(cursor.getString(index_type));
	            	po.setLink(cursor.getString(index_link));
	            	po.setTitle(cursor.getString(index_title));
	            	po.setDate(cursor.getString(index_date));
	            	po.setContent(cursor.getString(index_content));
	            	po.setCategory(cursor.getString(index_category));
	            	po.setViews(cursor.getString(index_views));
	            	po.setThumb(cursor.getString(index_thumb));
	            	po.setComment(cursor.getString(index_comment));
	            	po.setIsfav(cursor.getString(index_isfav));
	            	
	            	posts.add(po);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return posts;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Rows come back in whatever order SQLite returns them, since there is no ORDER BY.
	 */
	public static List<Program> readAllProgram()
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Program> prog = new ArrayList<Program>();
	    	final String sql = "SELECT * FROM program";
	    	cursor = db.rawQuery(sql, null);
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_thumb = cursor.getColumnIndex("thumb");
	            int index_content = cursor.getColumnIndex("content");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Program pro = new Program();
	
	            	pro.setId(cursor.getString(index_id));
	            	pro.setThumb(cursor.getString(index_thumb));
	            	pro.setTitle(cursor.getString(index_title));
	            	pro.setContent(cursor.getString(index_content));
	            	
	            	prog.add(pro);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return prog;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	public static List<Movie> readMovie(String type)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Movie> movies = new ArrayList<Movie>();
	    	final String sql = "SELECT * FROM movie WHERE type=? ORDER BY date DESC";
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(type)});
	    	if(cursor.getCount() > 0)
	    	{
	    		int index_id = cursor.getColumnIndex("id");
				int index_title = cursor.getColumnIndex("title");
				int index_date = cursor.getColumnIndex("date");
				int index_content = cursor.getColumnIndex("content");
				int index_category = cursor.getColumnIndex("category");
				int index_type = cursor.getColumnIndex("type");
				int index_hit = cursor.getColumnIndex("hit_count");
				int index_image = cursor.getColumnIndex("image");
				int index_month = cursor.getColumnIndex("month");
				int index_sound = cursor.getColumnIndex("sound");
				int index_time = cursor.getColumnIndex("time");
				int index_youtube = cursor.getColumnIndex("youtube");
				int index_isfav = cursor.getColumnIndex("isfav");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Movie movie = new Movie();
	
	            	movie.setId(cursor.getString(index_id));
	            	movie.setTitle(cursor.getString(index_title));
	            	movie.setDate(cursor.getString(index_date));
	            	movie.setContent(cursor.getString(index_content));
	            	movie.setCategory(cursor.getString(index_category));
	            	movie.setType(cursor.getString(index_type));
	            	movie.setHit(cursor.getString(index_hit));
	            	movie.setImage(cursor.getString(index_image));
	            	movie.setMonth(cursor.getString(index_month));
	            	movie.setSound(cursor.getString(index_sound));
	            	movie.setTime(cursor.getString(index_time));
	            	movie.setYoutube(cursor.getString(index_youtube));
	            	movie.setIsfav(cursor.getString(index_isfav));
	            	
	            	movies.add(movie);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return movies;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	public static List<Post> readAllFavs()
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Post> posts = new ArrayList<Post>();
	    	// Only the exact text '1' counts as a favourite. Any other value stored through
	    	// updateIsFav, such as "true", is left out.
	    	final String sql = "SELECT * FROM post WHERE isfav='1' ORDER BY date DESC";
	    	cursor = db.rawQuery(sql, null);
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_date = cursor.getColumnIndex("date");
	            int index_content = cursor.getColumnIndex("content");
	            int index_category = cursor.getColumnIndex("category");
	            int index_type = cursor.getColumnIndex("type");
	            int index_link = cursor.getColumnIndex("link");
	            int index_isfav = cursor.getColumnIndex("isfav");
	            int index_views = cursor.getColumnIndex("views");
	            int index_thumb = cursor.getColumnIndex("thumb");
	            int index_comment = cursor.getColumnIndex("comment_count");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Post po = new Post();
	
	            	po.setId(cursor.getString(index_id));
	            	po.setType(cursor.getString(index_type));
	            	po.setLink(cursor.getString(index_link));
	            	po.setTitle(cursor.getString(index_title));
	            	po.setDate(cursor.getString(index_date));
	            	po.setContent(cursor.getString(index_content));
	            	po.setViews(cursor.getString(index_views));
	            	po.setComment(cursor.getString(index_comment));
	            	po.setCategory(cursor.getString(index_category));
	            	po.setIsfav(cursor.getString(index_isfav));
	            	po.setThumb(cursor.getString(index_thumb));
	            	
	            	posts.add(po);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
    	
    	return posts;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Same rule as readAllFavs: only isfav stored as exactly '1' is included, newest text date
	 * first.
	 */
	public static List<Movie> readAllFavMovie()
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Movie> movies = new ArrayList<Movie>();
	    	final String sql = "SELECT * FROM movie WHERE isfav='1' ORDER BY date DESC";
	    	cursor = db.rawQuery(sql, null);
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_date = cursor.getColumnIndex("date");
	            int index_content = cursor.getColumnIndex("content");
	            int index_category = cursor.getColumnIndex("category");
	            int index_type = cursor.getColumnIndex("type");
	            int index_hit = cursor.getColumnIndex("hit_count");
	            int index_image = cursor.getColumnIndex("image");
	            int index_month = cursor.getColumnIndex("month");
	            int index_sound = cursor.getColumnIndex("sound");
	            int index_time = cursor.getColumnIndex("time");
	            int index_youtube = cursor.getColumnIndex("youtube");
	            int index_isfav = cursor.getColumnIndex("isfav");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Movie movie = new Movie();
	
	            	movie.setId(cursor.getString(index_id));
	            	movie.setTitle(cursor.getString(index_title));
	            	movie.setDate(cursor.getString(index_date));
	            	movie.setContent(cursor.getString(index_content));
	            	movie.setCategory(cursor.getString(index_category));
	            	movie.setType(cursor.getString(index_type));
	            	movie.setHit(cursor.getString(index_hit));
	            	movie.setImage(cursor.getString(index_image));
	            	movie.setMonth(cursor.getString(index_month));
	            	movie.setSound(cursor.getString(index_sound));
	            	movie.setTime(cursor.getString(index_time));
	            	movie.setYoutube(cursor.getString(index_youtube));
	            	movie.setIsfav(cursor.getString(index_isfav));
	            	
	            	movies.add(movie);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return movies;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Never returns null. With no matching row, the Movie comes back with none of its fields set.
	 * isfav is not copied here; checkIsFavMovie reads it.
	 */
	public static Movie getMovie(String movie_id)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final Movie movie = new Movie();
	    	// LIMIT 0,1 returns at most one row, so the loop below runs no more than once.
	    	final String sql = "SELECT * FROM movie WHERE id=? LIMIT 0,1";
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(movie_id)});
	    	if(cursor.getCount() > 0)
	    	{
	    		int index_id = cursor.getColumnIndex("id");
				int index_title = cursor.getColumnIndex("title");
				int index_date = cursor.getColumnIndex("date");
				int index_content = cursor.getColumnIndex("content");
				int index_category = cursor.getColumnIndex("category");
				int index_type = cursor.getColumnIndex("type");
				int index_hit = cursor.getColumnIndex("hit_count");
				int index_image = cursor.getColumnIndex("image");
				int index_month = cursor.getColumnIndex("month");
				int index_sound = cursor.getColumnIndex("sound");
				int index_time = cursor.getColumnIndex("time");
				int index_youtube = cursor.getColumnIndex("youtube");
	            
	            cursor.moveToFirst();
	            do
	            {
	
	            	movie.setId(cursor.getString(index_id));
	            	movie.setTitle(cursor.getString(index_title));
	            	movie.setDate(cursor.getString(index_date));
	            	movie.setContent(cursor.getString(index_content));
	            	movie.setCategory(cursor.getString(index_category));
	            	movie.setType(cursor.getString(index_type));
	            	movie.setHit(cursor.getString(index_hit));
	            	movie.setImage(cursor.getString(index_image));
	            	movie.setMonth(cursor.getString(index_month));
	            	movie.setSound(cursor.getString(index_sound));
	            	movie.setTime(cursor.getString(index_time));
	            	movie.setYoutube(cursor.getString(index_youtube));
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return movie;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Never returns null. If the id is not stored, the result is a Post with none of its fields
	 * set.
	 */
	public static Post getPost(String post_id)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final Post po = new Post();
	    	final String sql = "SELECT * FROM post WHERE id=? LIMIT 0,1";
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(post_id)});
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_date = cursor.getColumnIndex("date");
	            int index_content = cursor.getColumnIndex("content");
	            int index_category = cursor.getColumnIndex("category");
	            int index_type = cursor.getColumnIndex("type");
	            int index_link = cursor.getColumnIndex("link");
	            int index_isfav = cursor.getColumnIndex("isfav");
	            int index_views = cursor.getColumnIndex("views");
	            int index_thumb = cursor.getColumnIndex("thumb");
	            int index_comment = cursor.getColumnIndex("comment_count");
	            
	            cursor.moveToFirst();
	            do
	            {
	
	            	po.setId(cursor.getString(index_id));
	            	po.setType(cursor.getString(index_type));
	            	po.setLink(cursor.getString(index_link));
	            	po.setTitle(cursor.getString(index_title));
	            	po.setDate(cursor.getString(index_date));
	            	po.setContent(cursor.getString(index_content));
	            	po.setViews(cursor.getString(index_views));
	            	po.setComment(cursor.getString(index_comment));
	            	po.setCategory(cursor.getString(index_category));
	            	po.setIsfav(cursor.getString(index_isfav));
	            	po.setThumb(cursor.getString(index_thumb));
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return po;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Looks up by type, not id. If several pages share a type, the first row SQLite returns is
	 * used, and no ORDER BY fixes which one that is.
	 */
	public static Page getPage(String type)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final Page page = new Page();
	    	final String sql = "SELECT * FROM page WHERE type=? LIMIT 0,1";
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(type)});
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_content = cursor.getColumnIndex("content");
	            int index_type = cursor.getColumnIndex("type");
	            
	            cursor.moveToFirst();
	            do
	            {
	
	            	page.setId(cursor.getString(index_id));
	            	page.setType(cursor.getString(index_type));
	            	page.setTitle(cursor.getString(index_title));
	            	page.setContent(cursor.getString(index_content));
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return page;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	/**
	 * Exact category match, unlike the LIKE match in readAll. views and comment_count are not
	 * read, so those fields keep whatever a new Post holds.
	 */
	public static List<Post> readAllByCat(final String category)
    {
    	Cursor cursor = null;
    	try
    	{
	    	final List<Post> posts = new ArrayList<Post>();
	    	final String sql = "SELECT * FROM post WHERE category=? ORDER BY date DESC";
	    	cursor = db.rawQuery(sql, new String[] {String.valueOf(category)});
	    	if(cursor.getCount() > 0)
	    	{
	            int index_id = cursor.getColumnIndex("id");
	            int index_title = cursor.getColumnIndex("title");
	            int index_date = cursor.getColumnIndex("date");
	            int index_content = cursor.getColumnIndex("content");
	            int index_category = cursor.getColumnIndex("category");
	            int index_type = cursor.getColumnIndex("type");
	            int index_link = cursor.getColumnIndex("link");
	            int index_isfav = cursor.getColumnIndex("isfav");
	            int index_thumb = cursor.getColumnIndex("thumb");
	            
	            cursor.moveToFirst();
	            do
	            {
	            	final Post po = new Post();
	
	            	po.setId(cursor.getString(index_id));
	            	po.setType(cursor.getString(index_type));
	            	po.setLink(cursor.getString(index_link));
	            	po.setTitle(cursor.getString(index_title));
	            	po.setDate(cursor.getString(index_date));
	            	po.setContent(cursor.getString(index_content));
	            	po.setCategory(cursor.getString(index_category));
	            	po.setIsfav(cursor.getString(index_isfav));
	            	po.setThumb(cursor.getString(index_thumb));
	            	
	            	posts.add(po);
	            	
	            	cursor.moveToNext();
	            }
	            while(!cursor.isAfterLast());
	    	}
	
	    	return posts;
    	}
    	finally
    	{
    		if (cursor != null)
    			cursor.close();
    	}
    }
	
	public static boolean checkIsFav(final String id)
	{
		Cursor cursor = null;
		
		try
		{
			cursor = db.rawQuery("SELECT isfav FROM post WHERE id=?", new String[] {String.valueOf(id)});
			int isFav = cursor.getColumnIndex("isfav");
			
			cursor.moveToFirst();
			// Requires a stored post with this id and a non-null isfav. With no matching row,
			// getString throws; with a null value, equalsIgnoreCase throws.
			return cursor.getString(isFav).equalsIgnoreCase("1");
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}
	
	public static boolean checkIsFavMovie(final String id)
	{
		Cursor cursor = null;
		
		try
		{
			cursor = db.rawQuery("SELECT isfav FROM movie WHERE id=?", new String[] {String.valueOf(id)});
			int isFav = cursor.getColumnIndex("isfav");
			
			cursor.moveToFirst();
			// Same precondition as checkIsFav: the id must exist in movie and its isfav must not
			// be null.
			return cursor.getString(isFav).equalsIgnoreCase("1");
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}
	
	public static void updateIsFav(String post_id, String value)
	{
		try
		{
			db.beginTransaction();
			// An unknown id matches no row: nothing changes and no error is raised. The value is
			// stored exactly as given.
			db.execSQL("UPDATE post SET isfav=? WHERE id=?", new Object[] {String.valueOf(value), String.valueOf(post_id)});
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public static void updateIsFavMovie(String post_id, String value)
	{
		try
		{
			db.beginTransaction();
			db.execSQL("UPDATE movie SET isfav=? WHERE id=?", new Object[] {String.valueOf(value), String.valueOf(post_id)});
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * Only the post's id is used; its other fields are ignored.
	 */
	public static void delete(Post post)
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DELETE FROM post WHERE id=?", new Object[] {String.valueOf(post.getId())});
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public static void deletePages()
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DELETE FROM page");
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public static void deleteMovies()
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DELETE FROM movie");
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public static void deleteProgram()
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DELETE FROM program");
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * Clears only the post table; page, program and movie rows remain.
	 */
	public static void deleteAll()
	{
		try
		{
			db.beginTransaction();
			db.execSQL("DELETE FROM post");
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
}
