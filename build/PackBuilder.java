import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/**
 * Writes the game's pack assets from the files in src/main/pack, at the entries of the compiled
 * K and KHD tables: K.WAV (sprites sd/NNN.png 0-98, every JSON_PACK entry levels.json, sounds
 * sounds/NNN.wav 229-235) and KHD.WAV (the HD sprites hd/NNN.png; its empty entries fall back to
 * K.WAV). Each file goes at its entry's offset, padded with zeros to its size.
 * Usage: java -cp target/classes build/PackBuilder.java src/main/pack target/assets
 */
public class PackBuilder {
	public static void main(String[] args) throws Exception {
		File src = new File(args[0]), out = new File(args[1]);
		out.mkdirs();
		write(src, "", "sd", new File(out, "K.WAV"));
		write(src, "HD", "hd", new File(out, "KHD.WAV"));
	}

	static void write(File src, String name, String sprites, File asset) throws Exception {
		Class<?> k = Class.forName("com.jalreto.game.Plumber.K" + name);
		int[] offsets = (int[]) k.getField("OFFSETS").get(null);
		int[] sizes = (int[]) k.getField("SIZES").get(null);
		try (RandomAccessFile f = new RandomAccessFile(asset, "rw")) {
			f.setLength(0);
			for (int i = 0; i < sizes.length; i++) {
				if (sizes[i] == 0)
					continue;
				File file = i <= 98 ? new File(src, String.format("%s/%03d.png", sprites, i))
						: i <= 228 ? new File(src, "levels.json") : new File(src, "sounds/" + i + ".wav");
				byte[] data = Files.readAllBytes(file.toPath());
				if (data.length > sizes[i])
					throw new IllegalStateException(file + " has " + data.length + " bytes, entry " + i + " of K" + name + " holds " + sizes[i]);
				f.seek(offsets[i]);
				f.write(data);
				f.write(new byte[sizes[i] - data.length]);
			}
		}
	}
}
