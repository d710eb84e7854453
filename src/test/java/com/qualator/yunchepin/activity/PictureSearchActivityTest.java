/*
 * Searches goods by photo. A test photo is drawn with two colours in its two halves, handed to the
 * app as if picked in the album, and the test waits for its upload before reading the picture
 * search screen. The screen offers three regions (the whole photo and each half), and tapping a
 * region lists goods matching that part. The search can start from the search screen's camera or
 * from the home screen's camera.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.Permission;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PictureSearchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A photo whose upper half has one goods' colour and lower half another's. */
    private static File photo(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            // The rows above height / 2 (integer division, so 0 to 29 for a height of 60) get one
            // colour and the rest the other.
            for (int x = 0; x < width; x++) image.setRGB(x, y, y < height / 2 ? 0xE57373 : 0x4DB6AC);
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps a camera button, picks the photo in the album and answers the picture search it opens. */
    private static PictureSearchActivity search(View camera, File photo) throws Exception {
        // An external storage dir and the storage permission are needed before the camera button
        // opens the album.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        Ui.tap(camera);
        Ui.opened(AlbumActivity.class);
        // the album's screen hands back the photo the user picked
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        // Counts uploads before the pick so the loop below can tell when this photo's upload has
        // happened.
        int uploads = Backend.start().hits("/server/Common/UploadFile");
        // The album's static result callback is called directly with the picked file.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        // The photo is compressed away from the main looper, so this polls for up to 50 x 100 ms
        // until the upload count changes, idling the main looper each time.
        for (int i = 0; i < 50 && Backend.start().hits("/server/Common/UploadFile") == uploads; i++) { // compressing
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Backend.settle();
        return Ui.follow(null, PictureSearchActivity.class);
    }

    @Test
    public void aPhotoFromTheSearchCameraFindsSimilarGoodsAndARegionSearchesAgain() throws Exception {
        PictureSearchActivity pictures = search(SearchActivityTest.open().findViewById(R.id.iv_camera), photo(60, 60));
        RecyclerView goods = pictures.findViewById(R.id.recycler_view);
        RecyclerView regions = pictures.findViewById(R.id.recycler_view_title);
        assertEquals(3, regions.getAdapter().getItemCount()); // whole, upper, lower
        // Region 1 is the upper half, and its goods are listed first.
        Ui.tapRow(regions, 1, R.id.lay_all);
        assertEquals(Arrays.asList("法式碎花连衣裙", "连帽加绒卫衣", "男士羊毛衫"), Ui.goods(goods).subList(0, 3));
        Ui.tapRow(regions, 2, R.id.lay_all);
        assertEquals(Arrays.asList("通勤西装外套", "女童纱裙套装"), Ui.goods(goods).subList(0, 2));
    }

    @Test
    public void aPhotoLargerThanItsThumbnailFromTheHomeCameraGivesItsRegionsAndGoods() throws Exception {
        PictureSearchActivity pictures = search(Ui.home().findViewById(R.id.iv_camera), photo(1000, 800));
        // The regions are cut from the larger picture after it is shown, so the looper runs 100 ms
        // more before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the regions are cut from the picture
        assertEquals(3, ((RecyclerView) pictures.findViewById(R.id.recycler_view_title)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("商务长袖衬衫", "V领针织开衫", "条纹短袖衬衫"),
                Ui.goods(pictures.findViewById(R.id.recycler_view)).subList(0, 3));
    }
}
