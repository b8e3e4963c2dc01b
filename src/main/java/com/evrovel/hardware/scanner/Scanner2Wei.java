/*
 * Adds camera preview and still pictures to a scanner, with a listener that receives decoded data
 * together with its image.
 */
package com.evrovel.hardware.scanner;

import android.graphics.Bitmap;

public interface Scanner2Wei extends Scanner {

	public void preView();

	public void stopPreView();

	public void takePicture();

	interface Scanner2weiListener extends ScannerListener {
		public void getData(String data, Bitmap bitmap);

		public void getPicture(Bitmap bitmap);
	}
}
