/*
 * Stores each draft as several key/value rows that share one token, not as a single record. Reads
 * gather a token's rows into a case-insensitive map. Writes run in one transaction: for an
 * existing token they check the stored user_id owner and delete the old rows, and for no token
 * they pick an unused random token, then insert one row per parameter. Title listing finds every
 * token that has a matching user_id row and returns that token's post_title rows, highest id
 * first.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.calsalia.viet.room.table.DraftsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

@Dao
public abstract class DraftDao {

	@Query("SELECT * FROM drafts WHERE token = :token")
	public abstract List<DraftsDB> queryDraft(String token);

	/**
	 * 获取草稿数据
	 */
	public TreeMap<String, String> getDraftData(String token) {
		List<DraftsDB> draftData = queryDraft(token);
		// Keys compare without regard to case, so rows keyed 'Post_Title' and 'post_title' end up
		// as one entry, with one value overwriting the other.
		TreeMap<String, String> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (DraftsDB draft : draftData) {
			result.put(draft.getDraftKey(), draft.getDraftValue());
		}
		// The $token entry is added only when rows exist, so an unknown token yields an empty map.
		if (!draftData.isEmpty()) {
			result.put(KEY_TOKEN, token);
		}
		return result;
	}

	@Query("SELECT * FROM drafts WHERE token IN " +
		   "(SELECT token FROM drafts WHERE draft_key = '" + KEY_USER_ID + "' AND draft_value = :userId) " +
		   "AND draft_key = '" + KEY_TITLE + "' " +
		   "ORDER BY id DESC")
	public abstract List<DraftsDB> getDraftTitles(String userId);

	@Query("DELETE FROM drafts WHERE token = :token")
	public abstract void deleteDraft(String token);

	/**
	 * Passing null as field turns off the key filter, so the call then only checks whether any row
	 * carries the token.
	 */
	@Query("SELECT * FROM drafts WHERE token = :token AND (:field IS NULL OR draft_key = :field) LIMIT 1")
	public abstract DraftsDB single(String token, String field);

	@Insert
	protected abstract void insert(List<DraftsDB> drafts);

	/**
	 * 加载存在草稿的token，如果没有则通过token=null重新生成
	 */
	@Transaction
	public synchronized String insertOrModifyDraft(String token, Map<String, CharSequence> parameters) {
		if (!StringUtils.isEmpty(token)) {
			DraftsDB ownerField = single(token, KEY_USER_ID);
			// If the stored user_id differs, ignoring case, from the incoming one, the draft is
			// left untouched and null is returned; a draft with no user_id row passes this check.
			if (ownerField != null && !StringUtils.equalsIgnoreCase(ownerField.getDraftValue(), parameters.get(KEY_USER_ID))) {
				return null;
			}
			// The old rows are removed before reinsertion, so any key absent from parameters drops
			// out of the draft.
			deleteDraft(token);
		} else {
			do {
				// Strips the hyphens from a random UUID to get 32 hex characters, and retries
				// until no row uses that token.
				token = UUID.randomUUID().toString().replaceAll("-", "");
			} while (single(token, null) != null);
		}
		List<DraftsDB> fields = new ArrayList<>();
		for (Map.Entry<String, CharSequence> param : parameters.entrySet()) {
			// Skips the $token entry that getDraftData adds, so it is never stored as a draft
			// field.
			if (!KEY_TOKEN.equalsIgnoreCase(param.getKey())) {
				CharSequence v = param.getValue();
				fields.add(DraftsDB.builder()
					.token(token)
					.draftKey(param.getKey())
					.draftValue(v == null ? null : v.toString()).build());
			}

		}
		insert(fields);
		return token;
	}
	public static final String KEY_TOKEN = "$token";
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_CONTENT = "post_content";
	public static final String KEY_TITLE = "post_title";
}
