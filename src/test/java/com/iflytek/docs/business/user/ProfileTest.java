package com.iflytek.docs.business.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import unnamed.AppPreferences;

/** Jobs N1–N7: the mine tab, the profile details and what they lead to. */
public class ProfileTest extends UserTestBase {

    @Test
    public void n1_theMineTabShowsTheServersUserUnpaidWithTheTimeLeft() {
        ann.shorthandMillis = (2 * 3600 + 5 * 60) * 1000L;
        MainActivity main = openMine();
        waitUntil(() -> !text(main, R.id.tv_duration).isEmpty() && !text(main, R.id.tv_nickname).isEmpty());
        assertEquals("Ann", text(main, R.id.tv_nickname));
        assertEquals("开通会员", text(main, R.id.tv_vip_entrance));
        assertEquals("开通会员，享受更多权益", text(main, R.id.tv_vip_content));
        assertEquals("2:05:00", text(main, R.id.tv_duration));
    }

    private UserDetailActivity openDetails(MainActivity main) {
        tap(main.findViewById(R.id.btn_mine_account));
        return follow();
    }

    @Test
    public void n2_n7_detailsShowTheProfileAndKeepThePushSwitch() {
        UserDetailActivity details = openDetails(openMine());
        assertTrue("on by default", details.mSwitchPersonalizedPush.isChecked());
        tap(details.mSwitchPersonalizedPush);
        waitUntil(() -> "Ann".contentEquals(details.tvNickName.getText()));
        assertEquals("已设置", details.tvPwd.getText().toString());
        assertFalse(AppPreferences.getInstance().getBoolean("personalized_push", true));

        UserDetailActivity again = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class));
        assertFalse("the switch is kept", again.mSwitchPersonalizedPush.isChecked());
    }

    @Test
    public void n3_aNewNicknameReachesTheServerAndTheMineTab() {
        MainActivity main = openMine();
        // the details were opened and left before: their listeners went with them, the tab's stay
        Robolectric.buildActivity(UserDetailActivity.class).setup().pause().stop().destroy();
        slowTap(openDetails(main).findViewById(R.id.btn_nikename));
        NickNameAlertActivity alert = follow();
        type(alert.etInput, "Bob");
        slowTap(alert.btnSure);
        waitUntil(() -> "Bob".equals(ann.nickname));
        waitUntil(alert::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("Bob", storedUser(ann.uid).getNickname());
        assertEquals("the tab follows the stored user", "Bob", text(main, R.id.tv_nickname));
    }

    @Test
    public void n3_aBlankNicknameIsRefusedOnTheScreen() {
        NickNameAlertActivity alert = open(new Intent(RuntimeEnvironment.getApplication(), NickNameAlertActivity.class));
        assertEquals("the current name is filled in", "Ann", alert.etInput.getText().toString());
        assertFalse("unchanged: sure is off", alert.btnSure.isEnabled());
        type(alert.etInput, "  ");
        slowTap(alert.btnSure);
        assertEquals("昵称不能为空", toast());
        assertFalse(alert.isFinishing());
        assertEquals("Ann", ann.nickname);
    }

    /** The details screen, from the mine tab, with the head photo menu's item chosen. */
    private UserDetailActivity headPhotoMenu(String item) {
        UserDetailActivity details = openDetails(openMine());
        slowTap(details.findViewById(R.id.btn_userhead));
        pick(item);
        return details;
    }

    @Test
    public void n4_aPickedPhotoCroppedUploadsAsTheHeadPhoto() throws Exception {
        UserDetailActivity details = headPhotoMenu("从相册选择");
        Intent album = nextStarted();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = media.add("Camera", "me.png", Color.BLUE);
        shadowOf(details).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent cropping = nextStarted();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        shadowOf(details).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitUntil(() -> ann.headPhotoUrl.contains("/avatar/"));
        BufferedImage uploaded = ImageIO.read(new URL(ann.headPhotoUrl));
        assertEquals("cropped square to fit 300 px", 300, uploaded.getWidth());
        assertEquals(300, uploaded.getHeight());
        waitUntil(() -> ann.headPhotoUrl.equals(storedUser(ann.uid).getHeadPhotoUrl()));
    }

    @Test
    public void n4_theHeadPhotoMenuStaysOpenWhenTheDeviceTurns() {
        ActivityController<UserDetailActivity> details = Robolectric.buildActivity(UserDetailActivity.class).setup();
        idle(150);
        slowTap(details.get().findViewById(R.id.btn_userhead));
        idle(100);
        // the device turns: the screen is saved, ended and made again from what was saved
        Bundle saved = new Bundle();
        details.saveInstanceState(saved).pause().stop().destroy();
        UserDetailActivity turned = Robolectric.buildActivity(UserDetailActivity.class).setup(saved).get();
        idle(150);
        DialogFragment menu = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("pick_pic");
        assertTrue("the menu is shown again", menu.getDialog().isShowing());
        pick("取消");
        idle(100);
        assertFalse(menu.isAdded());
    }

    @Test
    public void n5_aSystemHeadPhotoChosenInTheStore() {
        headPhotoMenu("从头像库选择");
        HeadStoreActivity store = follow();
        waitUntil(() -> store.headRecycle.getChildCount() == 3);
        assertFalse("nothing chosen yet", store.btnSure.isEnabled());
        tap(store.headRecycle.getChildAt(1).findViewById(R.id.layout_item));
        tap(store.btnSure);
        waitUntil(store::isFinishing);
        assertEquals(server.url() + "head/2.png", ann.headPhotoUrl);
        assertEquals(ann.headPhotoUrl, storedUser(ann.uid).getHeadPhotoUrl());
    }

    @Test
    public void n6_theHeadPhotoPreviewSavesItToTheGallery() throws Exception {
        ann.headPhotoUrl = server.url() + "head/3.png";
        MainActivity main = openMine();
        waitUntil(() -> ann.headPhotoUrl.equals(storedUser(ann.uid).getHeadPhotoUrl()));
        tap(main.findViewById(R.id.iv_userhead));
        HeadIconPreviewActivity preview = follow();
        // the screen's frames, as the device draws them
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            preview.ivHeadIcon.draw(frame);
            return preview.ivHeadIcon.isReady();
        });
        longPress(preview.ivHeadIcon);
        pick("保存到相册");
        waitUntil(() -> "图片已保存到相册".equals(toast()));
        ContentValues saved = media.rows.get(0);
        assertEquals("DCIM", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(server.files.get("/head/3.png"),
                Files.readAllBytes(new File(saved.getAsString(MediaStore.Images.Media.DATA)).toPath()));
    }

    @Test
    public void s5_theCameraRequestExplainsItselfAndADenialShowsTheTip() {
        UserDetailActivity details = headPhotoMenu("拍照");
        Activity request = follow();
        MaterialDialog rationale = shownDialog();
        assertEquals("权限说明", shadowOf(rationale).getTitle().toString());
        assertTrue(shadowOf(rationale).getMessage().toString().contains("摄像头"));
        rationale.getActionButton(DialogAction.POSITIVE).performClick();
        idle(10);
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(10);
        assertEquals("请先授予所需权限", toast());
        for (Intent next; (next = nextStarted()) != null; ) {
            assertNotEquals("no camera is opened", MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());
        }
    }
}
