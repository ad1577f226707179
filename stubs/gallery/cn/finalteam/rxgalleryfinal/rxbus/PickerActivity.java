// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Lists the pictures folder's images; a tap reports one and hands on its square crop. Here to reach onEvent. */
public class PickerActivity extends Activity {

    private static RxBusResultDisposable<ImageRadioResultEvent> sEvent;
    private static IRadioImageCheckedListener sCrop;

    public static void open(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> event, IRadioImageCheckedListener crop) {
        sEvent = event;
        sCrop = crop;
        activity.startActivity(new Intent(activity, PickerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)"));
        File[] images = found == null ? new File[0] : found;
        Arrays.sort(images);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
        list.setOnItemClickListener((parent, view, position, id) -> pick(images[position]));
        setContentView(list);
    }

    private void pick(File image) {
        try {
            // The library delivers this event through its RxBus subscription; here onEvent is
            // called directly, before any crop.
            sEvent.onEvent(new ImageRadioResultEvent(image.getPath()));
            if (sCrop != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
                int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
                File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    // A center square is cut automatically, whereas the library opens uCrop so the
                    // user chooses the crop.
                    Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side).compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                sCrop.cropAfter(out.getPath());
            }
            if (sCrop == null || sCrop.isActivityFinish()) {
                finish();
            }
        } catch (Exception e) {
            Logger.i("picking " + image + " failed: " + e);
        }
    }
}
