/*
 * Keeps the player's progress in static fields of App and writes it to a binary file
 * "progress.bin" in a "plumber" folder under the application's files directory. init must run
 * before anything else: it resets every field to its default, builds the file paths and loads the
 * file when it exists. The other methods read or change those App fields, and addStars and
 * sendScoreArcade persist the whole state through save. rawLoad and save use the same field order
 * under the sDataLock monitor. Stars are keyed by packId*1000+levelId, solutions by
 * packId*20+levelId.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class ManagerProgress {
	public static final Object[] sDataLock = new Object[0];
	private static File dataDir;
	private static File dataFile;

	public static void addStars(int packId, int levelId, int s) {
		// Example: pack 2, level 5 gives key 2005; keys stay distinct only while levelId is below
		// 1000.
		int mlevel = packId * 1000 + levelId;
		if (App.stars.containsKey(mlevel)) {
			App.stars.get(mlevel).addStars(s);
		} else {
			ClassStars ncs = new ClassStars();
			ncs.addStars(s);
			App.stars.put(mlevel, ncs);
		}

		save();
	}

	public static int getProgressPack(int packId) {
		int nb = 0;

		// Only levels 0 to 19 are summed; a level with no entry makes get return null, the call
		// throws, and the empty catch counts that level as 0.
		for (int levelId = 0; levelId < 20; levelId++) {
			int mlevel = packId * 1000 + levelId;
			try {
				nb += App.stars.get(mlevel).getStars();
			} catch (Exception e) {

			}

		}
		// Float division before truncation keeps the percentage: 30 stars gives (30/60)*100 = 50,
		// and 59 stars gives 98.
		return (int) ((nb / 60f) * 100f);
	}

	public static int getStars(int packId, int levelId) {
		int st = 0;
		int mlevel = packId * 1000 + levelId;
		try {
			st = App.stars.get(mlevel).getStars();
		} catch (Exception e) {

		}
		return st;
	}

	public static boolean hasSolution(int packId, int levelId) {
		// Solutions use a different key than stars: pack 1, level 3 gives 23, so a levelId of 20
		// or more would collide with the next pack.
		return App.solutions.contains(packId * 20 + levelId);
	}

	public static void init() {
		App.maxPack = 0;
		App.maxLevel = 0;
		App.scoreArcade = 0;
		App.stars = new HashMap<Integer, ClassStars>();
		App.showTuto = true;
		App.helpDate = -1;
		App.solutions = new ArrayList<Integer>();
		dataDir = new File(Engine.getApplication().getFilesDir(), "plumber");
		if (!dataDir.exists()) {
			dataDir.mkdir();
		}
		dataFile = new File(dataDir, "progress.bin");
		// Without a file the defaults set above remain the player's progress.
		if (dataFile.exists()) {
			rawLoad();
		}
	}

	public static boolean isUnlocked(int packId, int levelId) {
		// Every level of an earlier pack is open; in the current pack only levels 0 to maxLevel
		// are open (maxLevel 4 opens 0-4); later packs are locked.
		if (packId < App.maxPack) {
			return true;
		}

		if (packId == App.maxPack) {
			if (App.maxLevel < levelId) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private static void rawLoad() {
		try {
			// Reads must follow the exact order of save; any exception (short, mismatched or
			// unreadable file) is swallowed, leaving whatever fields were already assigned plus
			// defaults for the rest.
			synchronized (sDataLock) {
				FileInputStream fis = new FileInputStream(dataFile);
				ObjectInputStream ois = new ObjectInputStream(fis);
				App.maxPack = ois.readInt();
				App.maxLevel = ois.readInt();
				App.scoreArcade = ois.readInt();
				App.stars = (HashMap<Integer, ClassStars>) ois.readObject();
				App.showTuto = ois.readBoolean();
				App.helpDate = ois.readLong();
				App.solutions = (ArrayList<Integer>) ois.readObject();
				ois.close();
				fis.close();
			}
		} catch (Exception e) {
		}
	}

	public static void recordSolution(int packId, int levelId) {
		// Adds to the in-memory list only, so the entry reaches disk on the next save; the same
		// key can be added more than once.
		App.solutions.add(packId * 20 + levelId);
	}

	public static void save() {
		try {
			synchronized (sDataLock) {
				FileOutputStream fos = new FileOutputStream(dataFile);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeInt(App.maxPack);
				oos.writeInt(App.maxLevel);
				oos.writeInt(App.scoreArcade);
				oos.writeObject(App.stars);
				oos.writeBoolean(App.showTuto);
				oos.writeLong(App.helpDate);
				oos.writeObject(App.solutions);
				oos.close();
				fos.close();
			}
		} catch (Exception e) {
		}
	}

	public static void sendScoreArcade(int score) {
		// Only a strictly higher score is stored, which also avoids a write when nothing changed.
		if (score > App.scoreArcade) {
			App.scoreArcade = score;
			save();
		}
	}

}
