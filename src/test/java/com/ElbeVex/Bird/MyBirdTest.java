/*
 * Robolectric tests that launch MyBird before each case and check its effects from outside: views,
 * stored values, files, the intents it starts, toasts and rewards. ShadowMyBird turns rewards into
 * strings in a static list. MyBird posts some effects to the main looper, such as handler
 * messages, toasts and broadcast deliveries. These show only after idle runs the looper, so tests
 * call idle before asserting them.
 */
package com.ElbeVex.Bird;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.ElbeVex.Bird.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import net.youmi.android.offers.EarnPointsOrderInfo;
import net.youmi.android.offers.EarnPointsOrderList;
import net.youmi.android.offers.PointsReceiver;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMyBird.class)
public class MyBirdTest {
	private ActivityController<MyBird> controller;
	private MyBird bird;

	@Before
	public void launch() {
		// rewards is static, so it is emptied before each launch to keep one test's rewards out of
		// the next test's assertions.
		ShadowMyBird.rewards.clear();
		controller = Robolectric.buildActivity(MyBird.class).setup();
		bird = controller.get();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void writeImage(String name, Bitmap image) throws Exception {
		// Files go to the app's files directory, where the MyBird methods under test find them by
		// the bare name passed to them.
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
		// The 1x4 image has rows red, green, green, blue. Scale 0.5 keeps 4 × 0.5 = 2 rows, and
		// the centred pair is rows 1 and 2, both green. Scale 1.0 keeps all 4 rows.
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
		// Unmounted, the call returns only the /mnt/sdcard/ prefix and writes no file.
		assertEquals("/mnt/sdcard/", MyBird.CopyGameScreenPic("pic.jpg"));
		assertFalse(target.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(target, new File(MyBird.CopyGameScreenPic("pic.jpg")));
		assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
	}

	/**
	 * Installs a WeChat package with the given versionCode, which the WeChat api reads both to see
	 * that WeChat is installed and as its supported API level. It also writes gamescreen.jpg for
	 * the share thumbnail and returns the intent that sendToWX started.
	 */
	private Intent shareWithWeChatVersion(int versionCode) throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.versionCode = versionCode;
		shadowOf(bird.getPackageManager()).installPackage(wechat);
		writeImage("gamescreen.jpg", Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
		MyBird.sendToWX();
		return shadowOf(bird).getNextStartedActivity();
	}

	@Test
	public void sendToWX_sharesToTimelineOrChatByWeChatVersion() throws Exception {
		// The two versions differ by one, so MyBird's switch from timeline to chat sharing lies
		// exactly between 0x21020001 and 0x21020000.
		Intent sent = shareWithWeChatVersion(0x21020001);
		assertEquals("哈哈，一起来PK吧~~", sent.getStringExtra("title"));
		assertEquals("每日首次分享成功，既可获得50金币~", sent.getStringExtra("description"));
		assertEquals("http://app.xiaomi.com/detail/58513", sent.getStringExtra("webpageUrl"));
		assertTrue(sent.getByteArrayExtra("thumbData").length > 0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));

		sent = shareWithWeChatVersion(0x21020000);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("scene", -1));
	}

	@Test
	public void sendToWX_withoutWeChat_sendsNothingAndToasts() throws Exception {
		// No WeChat package is installed here, so nothing is started, and the toast appears only
		// once idle runs what MyBird posted.
		MyBird.sendToWX();
		assertNull(shadowOf(bird).getNextStartedActivity());
		idle();
		assertEquals("您还没有安装微信~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wxEntry_rewardsOnlyASuccessfulShare() {
		// The errCode extra becomes the response's errCode. -2 is not ERR_OK, so no reward
		// follows, even after idle.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup();
		idle();
		assertTrue(ShadowMyBird.rewards.isEmpty());

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra("errCode", 0)).setup().get();
		idle();
		assertEquals("[share]", ShadowMyBird.rewards.toString());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void showAdsJF_showsOfferWall() {
		MyBird.showAdsJF();
		assertEquals("Youmi offer wall", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Arguments come in status, points pairs: earn(1, 30, 2, 20) builds two orders worth 30 and
	 * 20. An odd count throws on the missing last points value.
	 */
	private void earn(int... statusAndPoints) {
		EarnPointsOrderList orders = new EarnPointsOrderList();
		for (int i = 0; i < statusAndPoints.length; i += 2) {
			orders.add(new EarnPointsOrderInfo(statusAndPoints[i], statusAndPoints[i + 1]));
		}
		bird.sendBroadcast(new Intent(PointsReceiver.ACTION_EARN_POINTS).putExtra("orders", orders));
		idle();
	}

	@Test
	public void earnedPoints_rewardTheirSumOnceAndNothingForZero() {
		// Orders worth 0 points give no reward at all, not a reward of 0. Then 30 + 20, from
		// orders with statuses 1 and 2, gives one reward of 50, not two.
		earn(1, 0, 2, 0);
		assertTrue(ShadowMyBird.rewards.isEmpty());
		earn(1, 30, 2, 20);
		assertEquals("[points 50]", ShadowMyBird.rewards.toString());
	}
}
