package cn.easyar;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Stand-in for EasyAR Sense's ImageTarget: a target made from an image file, holding one Image of its size. */
public class ImageTarget extends Target {
	private final ArrayList<Image> images = new ArrayList<>();
	private float scale = 1;

	public ImageTarget() {
	}

	/** Reads the file by storage type (Engine.open) and decodes its size; null when it can't be read or decoded. */
	public static ImageTarget createFromImageFile(String path, int storageType, String name, String uid, String meta, float scale) {
		// uid and meta are dropped in this stub, while EasyAR Sense keeps them on the target.
		byte[] bytes;
		try (InputStream in = Engine.open(path, storageType)) {
			bytes = in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		ImageTarget target = new ImageTarget();
		target.name = name;
		target.scale = scale;
		target.images.add(new Image(Buffer.wrapByteArray(bytes, 0, bytes.length, true, null), PixelFormat.Unknown,
				options.outWidth, options.outHeight));
		return target;
	}

	public float scale() {
		return scale;
	}

	public ArrayList<Image> images() {
		return new ArrayList<>(images);
	}
}
