package com.jalreto.game.Plumber;

import com.elrinix.Engine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the challenge levels from the pack's JSON_PACK entries, one entry a pack of 20 levels:
 * {"levels":[{"pipes":[[type, angle, special] x 48], "shuffles":[[col, row, angle], ...]}, ...]}.
 * A cell's special is -1 for none, else an EnumSpecialType ordinal; a shuffle turns the pipe at
 * table[row][col] away from its solved angle.
 */
public final class ManagerLevels {
	/**
	 * One pack per JSON_PACK entry of K.
	 */
	public static final int PACKS = 130;

	/**
	 * Pack n is the entry named JSON_PACK with n + 1 on two digits at least (JSON_PACK01,
	 * JSON_PACK100). The constants follow their names' text order, so the name, not the value,
	 * tells the pack.
	 */
	static int entryOf(int pack) {
		try {
			return K.class.getField(String.format("JSON_PACK%02d", pack + 1)).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException("No level pack " + pack, e);
		}
	}

	public static ClassLevel getLevel(int pack, int level) {
		try {
			// The entry is padded with zeros to its size; trim drops them.
			JSONObject json = new JSONObject(Engine.getPack().get(entryOf(pack)).getText().trim());
			JSONObject l = json.getJSONArray("levels").getJSONObject(level);
			JSONArray cells = l.getJSONArray("pipes");
			int[][] pipes = new int[cells.length()][];
			for (int i = 0; i < pipes.length; i++) {
				JSONArray cell = cells.getJSONArray(i);
				pipes[i] = new int[] { cell.getInt(0), cell.getInt(1), cell.getInt(2) };
			}
			JSONArray shuf = l.getJSONArray("shuffles");
			ArrayList<ClassShuffle> shuffles = new ArrayList<ClassShuffle>();
			for (int i = 0; i < shuf.length(); i++) {
				JSONArray s = shuf.getJSONArray(i);
				shuffles.add(new ClassShuffle(s.getInt(0), s.getInt(1), s.getInt(2)));
			}
			return new ClassLevel(pipes, shuffles);
		} catch (Exception e) {
			throw new RuntimeException("Can't read level " + pack + "-" + level, e);
		}
	}
}
