/*
 * Checks JSONParser.getBusinessObject on three shapes of input: a bare top-level array, a single
 * object where a list is expected, and input that is empty or not JSON.
 */
package com.library.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.et.mini.models.HomeSlideshowModel;
import com.et.mini.models.HomeNewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONParserTest {

	@Test
	public void topLevelArrayIsReadIntoTheDataField() {
		// The JSON is an array, not an object, yet it fills HomeSlideshowModel's list of slideshow
		// items in order.
		HomeSlideshowModel slideshows = (HomeSlideshowModel) JSONParser.getBusinessObject(
				"[{\"HeadLine\":\"First\"},{\"HeadLine\":\"Second\"}]", HomeSlideshowModel.class);

		assertEquals(2, slideshows.getmSlideShowItems().size());
		assertEquals("Second", slideshows.getmSlideShowItems().get(1).getHeadLine());
	}

	@Test
	public void listFieldTakesSingleObjectAndEmptyOrBadInputGivesNull() {
		// NewsItem holds one object rather than an array, and it is read as a one-element list.
		HomeNewsItems news = (HomeNewsItems) JSONParser.getBusinessObject(
				"{\"NewsItem\":{\"NewsItemId\":\"9\"}}", HomeNewsItems.class);
		assertEquals("9", news.getNewsItems().get(0).getId());

		// Empty text and markup both come back as null rather than throwing.
		assertNull(JSONParser.getBusinessObject("", HomeNewsItems.class));
		assertNull(JSONParser.getBusinessObject("<html>", HomeNewsItems.class));
	}
}
