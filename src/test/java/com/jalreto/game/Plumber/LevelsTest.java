package com.jalreto.game.Plumber;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class LevelsTest {
	/**
	 * Every shipped level starts unsolved and is solved by turning its shuffled pipes back; level 1
	 * also serves both tutorials, by its last cell in challenge and by cell 18 in arcade.
	 */
	@Test
	public void everyLevelIsSolvable() {
		Host host = Game.launch();
		// In a level, so LayoutPlay has built the pipes' tables; no tap reads the board meanwhile.
		Game.playLevel(host, 0);
		NodePipe[][] live = ScenePlay.table;
		try {
			for (int level = 0; level < 20; level++) {
				ClassLevel l = ManagerLevels.getLevel(0, level);
				NodePipe[][] t = build(l);
				assertFalse("level " + level, flows(t, false));
				for (ClassShuffle s : l.shuffles)
					while (t[s.row][s.col].angle != l.pipes[s.col * 6 + s.row][1])
						t[s.row][s.col].rotate();
				assertTrue("level " + level, flows(t, false));
			}
			NodePipe[][] t = build(ManagerLevels.getLevel(0, 0));
			t[5][7].rotate();
			assertTrue(flows(t, false));
			t = build(ManagerLevels.getLevel(0, 0));
			assertFalse(flows(t, true));
			t[0][3].rotate();
			assertTrue(flows(t, true));
		} finally {
			ScenePlay.table = live;
		}
		host.close();
	}

	/** The board as LayoutPlay lays it: cell i at [i % 6][i / 6], then the shuffles. */
	private static NodePipe[][] build(ClassLevel l) {
		NodePipe[][] t = ScenePlay.table = new NodePipe[6][8];
		for (int i = 0; i < 48; i++) {
			NodePipe p = new NodePipe();
			p.c = i % 6;
			p.r = i / 6;
			p.t = l.pipes[i][0];
			p.angle = l.pipes[i][1];
			p.setSpecialType(l.pipes[i][2]);
			t[p.c][p.r] = p;
		}
		for (ClassShuffle s : l.shuffles)
			t[s.row][s.col].angle = s.angle;
		return t;
	}

	/** Whether the water gets through, as ScenePlay.checkWin floods the board. */
	private static boolean flows(NodePipe[][] t, boolean arcade) {
		for (NodePipe[] column : t)
			for (NodePipe p : column) {
				p.lt = 0;
				p.done = false;
				p.parent = null;
			}
		if (!arcade) {
			t[0][0].checkNode(1, 1);
			return t[5][7].done;
		}
		boolean done = false;
		for (int i = 7; i > 0; i--) {
			t[0][i].checkNode(1, 1);
			t[5][i].checkNode(3, 2);
		}
		for (int i = 0; i < 8; i++)
			done |= t[0][i].done || t[5][i].done;
		return done;
	}
}
