/*
 * Keeps the in-memory history list in step with the database. fetch reloads the list by date,
 * newest first. add persists an entry and puts it first, and delete removes it from both places.
 * trim deletes entries from the end until at most MAX_ITEMS remain, so the list stays capped only
 * if callers run trim after add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history kept in the database, newest first. At most five entries are kept once
 * trim has run.
 */
public class SearchHistoryStore {

	public static final int MAX_ITEMS = 5;
	public static SearchHistoryStore instance = null;
	public List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();

	public synchronized static SearchHistoryStore getInstance() {
		if (instance == null)
			instance = new SearchHistoryStore();
		return instance;
	}

	/**
	 * Reloads the entries from the database.
	 */
	public void fetch() {
		items = new ArrayList<SearchHistoryItem>();
		for (DatabaseObject entity : DatabaseHelper.getInstance().queryEntities(
				DbSchema.TableId.DBO_SEARCH_HISTORY_ITEM, null, "date DESC")) {
			items.add((SearchHistoryItem) entity);
		}
	}

	public void refresh() {
		fetch();
	}

	public List<SearchHistoryItem> getItems() {
		return items;
	}

	public int size() {
		return items.size();
	}

	/**
	 * Saves the entry and puts it first.
	 */
	public void add(SearchHistoryItem item) {
		item.persist();
		items.add(0, item);
	}

	/**
	 * Removes the oldest entries beyond the five newest.
	 */
	public void trim() {
		while (items.size() > MAX_ITEMS) {
			// Removes the last and oldest entry and deletes its row; with seven entries, the last
			// two go.
			items.remove(items.size() - 1).delete();
		}
	}

	public void delete(SearchHistoryItem item) {
		item.delete();
		items.remove(item);
	}
}
