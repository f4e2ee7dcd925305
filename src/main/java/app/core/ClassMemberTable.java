/*
 * Maps ClassMember objects to and from rows of a database table keyed by class id, holding the
 * class id, etag and the member list as one JSON array string. One shared instance is handed out
 * by getInstance. toContentValues builds the row written for an object, and fromCursor rebuilds an
 * object from the cursor's current row by parsing the JSON back into a list of Member.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.net.model.live.ClassMember;

import java.util.List;

public class ClassMemberTable extends BaseTable<ClassMember> implements
		BaseColumns {

	public static final String[] COLUMNS = { _ID, "classid", "etag",
			"members"};
	private static ClassMemberTable instance = null;

	/**
	 * Creates the instance on first call and returns the same one after that.
	 */
	public static ClassMemberTable getInstance() {
		if (instance == null) {
			instance = new ClassMemberTable();
		}
		return instance;
	}

	private ClassMemberTable() {
		this("ClassMember", "classid", COLUMNS);
	}

	protected ClassMemberTable(String tableName, String key, String[] columns) {
		super(tableName, key, columns);
	}

	@Override
	public ClassMember fromCursor(Cursor cursor) {
		// A null or empty cursor gives null. Otherwise the cursor's current row is read, so the
		// caller must position the cursor on a row first.
		if (null == cursor || 0 == cursor.getCount()) {
			Logger.log(this,
					"Cann't parse Cursor, bacause cursor is null or empty.");
			return null;
		} else {
			ClassMember classMember = new ClassMember();
			classMember.setClassId(cursor.getString(cursor
					.getColumnIndex("classid")));
			classMember.setEtag(cursor.getString(cursor
					.getColumnIndex("etag")));
			Gson gson = new GsonBuilder().create();
			// The TypeToken carries the generic List<Member> type, so Gson can build typed Member
			// objects from the stored array text.
			List<Member> members = gson.fromJson(cursor.getString(cursor.getColumnIndex("members")),
					new TypeToken<List<Member>>() {
					}.getType());
			classMember.setMembers(members);

			return classMember;
		}
	}

	@Override
	public ContentValues toContentValues(ClassMember classMember) {
		ContentValues values = new ContentValues();
		values.put("classid", classMember.getClassId());
		values.put("etag", classMember.getEtag());
		Gson gson = new GsonBuilder().create();
		// The member list is stored as JSON array text, which is the form fromCursor parses back.
		values.put("members",
				gson.toJsonTree(classMember.getMembers()).getAsJsonArray()
						.toString());
		return values;
	}

}
