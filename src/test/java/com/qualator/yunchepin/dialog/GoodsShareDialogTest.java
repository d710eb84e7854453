/*
 * Tests the share dialog of a goods page, whose share and upload rows lead to different flows. A
 * poster at a resale price is saved to MediaStore as a JPEG, and WeChat sharing without WeChat
 * installed reports that. Picture download saves the chosen files to Downloads, and the upload
 * steps copy a site address to the clipboard. A platform that is not yet authorised first shows an
 * explaining dialog and then loads the auth URL in the dialog's WebView. Each test opens the goods
 * fresh and finds each newly opened dialog before tapping into it.
 */
package com.qualator.yunchepin.dialog;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.PictureDownloadActivity;
import com.qualator.yunchepin.activity.UploadStepsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareDialogTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The share dialog of 法式碎花连衣裙 and its row of share ways (微信好友, 生成海报, 图片下载, 精修大图). */
    private static GoodsShareDialog share(GoodsDetailsActivity a) {
        tap(a.findViewById(R.id.iv_share));
        return dialog(GoodsShareDialog.class);
    }

    @Test
    public void posterAtTheResalePriceIsSavedAsAnImage() throws Exception {
        GoodsShareDialog share = share(openGoods("法式碎花", true));
        // Row 1 (生成海报) first asks for the resale price; it shows the buying price of ¥88.00.
        tapRow(share.findViewById(R.id.recycler_view_share), 1, R.id.lay_all);
        GoodsPosterSetDialog set = dialog(GoodsPosterSetDialog.class);
        assertEquals("拿货价：¥88.00", text(set.getWindow().getDecorView(), R.id.tv_price));
        ((EditText) set.findViewById(R.id.et_price)).setText("129");
        tap(set.findViewById(R.id.tv_ok));
        GoodsPosterDialog poster = dialog(GoodsPosterDialog.class);
        // The poster shows the entered 129 as 129.00, together with the goods' colours and sizes.
        assertTrue(texts(poster).contains("129.00|颜色：白色,蓝色|尺码：S,M,L,XL"));

        // The shadow resolver is taken before saving so that its recorded insert statements can be
        // read afterwards.
        ShadowContentResolver images = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        tap(poster.findViewById(R.id.tv_save));
        // Advances the main looper by 100 ms so that the delayed save work and its toast run
        // before the assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("image/jpeg", images.getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.MIME_TYPE));
        try (InputStream saved = RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"))) {
            // JPEG data begins with the byte 0xFF, which confirms that the saved stream holds an
            // image and not just a row.
            assertEquals(0xFF, saved.read()); // a JPEG
        }
    }

    @Test
    public void weChatSharingWithoutWeChatInstalledSaysSo() {
        GoodsShareDialog share = share(openGoods("法式碎花", false));
        RecyclerView ways = share.findViewById(R.id.recycler_view_share);
        tapRow(ways, 0, R.id.lay_all);
        // Row 0 (微信好友) only shows a coming-soon toast; the WeChat check happens on the poster's
        // WeChat button.
        assertEquals("分享功能即将呈现，敬请期待！", ShadowToast.getTextOfLatestToast());
        tap(ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_all));
        tap(dialog(GoodsPosterSetDialog.class).findViewById(R.id.tv_ok));
        tap(dialog(GoodsPosterDialog.class).findViewById(R.id.tv_wechat));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureDownloadSavesTheChosenPictures() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        tapRow(share(a).findViewById(R.id.recycler_view_share), 2, R.id.lay_all);
        PictureDownloadActivity download = follow(a, PictureDownloadActivity.class);
        // The screen lists 3 main pictures, 1 main video and 2 detail pictures, with none selected
        // at first.
        assertTrue(texts(download).startsWith("图片下载|已选0个|下载|主图|(3)|全选|主图视频|(1)|全选|详情图|(2)|全选"));
        tap(download.findViewById(R.id.tv_download));
        assertEquals("请选择要下载的图片或视频", ShadowToast.getTextOfLatestToast());
        tap(download.findViewById(R.id.lay_main_picture_select));
        tapRow(download.findViewById(R.id.recycler_view_more_picture), 1, R.id.iv_select);
        // Selecting all main pictures (3) plus detail picture 1 gives 4.
        assertEquals("已选4个", text(download, R.id.tv_count));
        tap(download.findViewById(R.id.tv_download));
        assertEquals("已保存4个到下载目录", ShadowToast.getTextOfLatestToast());
        // Exactly 4 files land in the public Downloads directory.
        assertEquals(4, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles().length);
    }

    @Test
    public void uploadStepsForAlibabaCopyTheSiteAddress() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        // Upload row 4 leads to the step guide for 阿里巴巴.
        tapRow(share(a).findViewById(R.id.recycler_view_upload), 4, R.id.lay_all);
        UploadStepsActivity steps = follow(a, UploadStepsActivity.class);
        assertTrue(text(steps, R.id.tv_hint).endsWith("选择传阿里巴巴"));
        tap(steps.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) steps.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("www.shop.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadingToAPlatformNotAuthorisedYetFirstSaysWhatTheAuthorisationAllows() throws InterruptedException {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        // Builds the goods page for id 1001 directly from an intent, and settle() lets it load
        // before share is tapped.
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", 1001)).setup().get();
        Backend.settle();
        Ui.tap(a.findViewById(R.id.iv_share));
        GoodsShareDialog share = (GoodsShareDialog) ShadowDialog.getLatestDialog();
        Thread.sleep(1510); // the dialog drops taps within 1.5 s of the last
        RecyclerView upload = share.findViewById(R.id.recycler_view_upload);
        Ui.tap(upload.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_all)); // 拼多多
        Dialog tips = ShadowDialog.getLatestDialog();
        // Tapping an unauthorised platform shows this dialog before any upload happens.
        assertTrue(tips instanceof EmpowerTipsDialog);
        Ui.tap(tips.findViewById(R.id.tv_empower));
        // Authorising loads the 拼多多 auth URL, with a callback parameter, inside the share dialog's
        // own WebView.
        assertTrue(shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl().contains("/auth/pinduoduo?callback="));
    }
}
