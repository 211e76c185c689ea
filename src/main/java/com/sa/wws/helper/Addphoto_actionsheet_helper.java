/*
 * Declares callbacks for opening the camera, opening the gallery and removing a picture.
 */
package com.sa.wws.helper;

public interface Addphoto_actionsheet_helper {

		public void opencamera();
		public void opengallery();
		public void removepic();
	
}
