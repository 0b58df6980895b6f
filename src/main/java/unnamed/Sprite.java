package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames cut from one image. An .anu resource is text with one line a frame,
 * "srcX srcY width height offsetX offsetY": the frame's region of the PNG of the same name in the
 * same folder, and where that region is drawn relative to the sprite's position. Sprites on the same
 * .anu path share its image and frames until clearCache.
 */
public final class Sprite {

	private static Hashtable cache = new Hashtable();

	private Image image;
	private int frames[][];
	private int frame;
	private int x;
	private int y;

	public Sprite(String anuPath, int x, int y) {
		Sprite loaded = (Sprite) cache.get(anuPath);
		if (loaded == null) {
			load(anuPath);
			cache.put(anuPath, this);
		} else {
			image = loaded.image;
			frames = loaded.frames;
		}
		frame = 0;
		setPosition(x, y);
	}

	private void load(String anuPath) {
		image = GameUtil.loadImage(anuPath.substring(1, anuPath.length() - 4) + ".png");
		try {
			InputStream in = getClass().getResourceAsStream(anuPath);
			if (in == null)
				throw new IOException("no " + anuPath);
			Vector lines = GameUtil.split(GameUtil.read(in), '\n');
			frames = new int[lines.size()][6];
			for (int i = 0; i < frames.length; i++) {
				Vector numbers = GameUtil.split((String) lines.elementAt(i), ' ');
				for (int j = 0; j < 6; j++)
					frames[i][j] = Integer.parseInt((String) numbers.elementAt(j));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void setFrame(int frame) {
		this.frame = frame;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * {x, y, width, height} of the frame, relative to the sprite's position.
	 */
	public final int[] getFrameBounds(int frame) {
		int f[] = frames[frame];
		return new int[] { f[4], f[5], f[2], f[3] };
	}

	public final int getHeight() {
		return frames[frame][3];
	}

	public final void paint(Graphics g) {
		int f[] = frames[frame];
		// Transform 0 is Sprite.TRANS_NONE; anchor 20 is Graphics.TOP | LEFT.
		g.drawRegion(image, f[0], f[1], f[2], f[3], 0, x + f[4], y + f[5], 20);
	}

	public static void clearCache() {
		cache.clear();
	}
}
