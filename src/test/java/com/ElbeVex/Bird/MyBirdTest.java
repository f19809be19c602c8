package com.ElbeVex.Bird;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBirdTest {
	private ActivityController<MyBird> controller;
	private MyBird bird;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MyBird.class).setup();
		bird = controller.get();
	}

	private void writeImage(String name, Bitmap image) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(bird.getFilesDir(), name))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void launch_showsGameViewAndIsDestroyed() {
		ViewGroup content = bird.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		controller.destroy();
		assertTrue(bird.isDestroyed());
	}

	@Test
	public void storage_keepsValuesAndGivesDefaults() {
		MyBird.setInt("best", 42);
		MyBird.setBool("sound", true);
		assertEquals(42, MyBird.getInt("best", 0));
		assertTrue(MyBird.getBool("sound", false));
		assertEquals(7, MyBird.getInt("never", 7));
		assertTrue(MyBird.getBool("neverBool", true));
	}

	@Test
	public void getBitmapScreen_cropsCentered() throws Exception {
		Bitmap rows = Bitmap.createBitmap(1, 4, Bitmap.Config.ARGB_8888);
		rows.setPixels(new int[] {Color.RED, Color.GREEN, Color.GREEN, Color.BLUE}, 0, 1, 0, 0, 1, 4);
		writeImage("shot.png", rows);
		Bitmap half = MyBird.getBitmapScreen("shot.png", 0.5f);
		assertEquals(2, half.getHeight());
		assertEquals(Color.GREEN, half.getPixel(0, 0));
		assertEquals(Color.GREEN, half.getPixel(0, 1));
		assertEquals(4, MyBird.getBitmapScreen("shot.png", 1.0f).getHeight());
	}

	@Test
	public void copyGameScreenPic_copiesOnlyWhenMounted() throws Exception {
		byte[] bytes = {1, 2, 3, 4};
		Files.write(new File(bird.getFilesDir(), "pic.jpg").toPath(), bytes);
		File target = new File(Environment.getExternalStorageDirectory() + "/mnt/sdcard/pic.jpg");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("/mnt/sdcard/", MyBird.CopyGameScreenPic("pic.jpg"));
		assertFalse(target.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(target, new File(MyBird.CopyGameScreenPic("pic.jpg")));
		assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
	}
}
