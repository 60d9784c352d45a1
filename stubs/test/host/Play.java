/*
 * The start: runs the game in its host (Host) and plays a script, one command a line:
 *   tap X Y | drag X1 Y1 X2 Y2   (the game's virtual-screen points)
 *   back | menu TITLE | click TEXT (a button of the dialog on screen) | wait MS
 * mvn test -Dtest=Play -Dscript=FILE [-Dscreen=hd] [-Dmarket=Amazon]
 */
package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Host host = new Host("hd".equals(System.getProperty("screen")), System.getProperty("market"));
		host.runUntil(() -> host.saw("[scene]"), 10000);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] a = line.trim().split("\\s+", 2);
			if (host.ended() || a[0].isEmpty() || a[0].startsWith("#"))
				continue;
			host.print("> " + line.trim());
			String arg = a.length > 1 ? a[1] : "";
			int[] n = arg.matches("[-\\d\\s]+") ? java.util.Arrays.stream(arg.split("\\s+")).mapToInt(Integer::parseInt).toArray() : null;
			switch (a[0]) {
			case "tap": host.tap(n[0], n[1]); break;
			case "drag": host.drag(n[0], n[1], n[2], n[3]); break;
			case "back": host.back(); break;
			case "menu": host.menu(arg); break;
			case "click": host.click(arg); break;
			case "wait": host.run(n[0]); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
		}
		host.run(500);
		host.print("[progress] " + host.progress());
		host.print("[prefs] " + new java.util.TreeMap<String, Object>(android.preference.PreferenceManager
				.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).getAll()));
		host.close();
	}
}
