// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.PickerActivity;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import com.yalantis.ucrop.model.AspectRatio;

public class RxGalleryFinal {

    private Activity activity;
    private RxBusResultDisposable<ImageRadioResultEvent> event;

    public static RxGalleryFinal with(Activity activity) {
        RxGalleryFinal gallery = new RxGalleryFinal();
        gallery.activity = activity;
        return gallery;
    }

    /**
     * These settings are ignored in this stub. In the library they set image mode, single choice,
     * cropping and the image loader.
     */
    public RxGalleryFinal image() { return this; }
    public RxGalleryFinal radio() { return this; }
    public RxGalleryFinal cropAspectRatioOptions(int index, AspectRatio... ratios) { return this; }
    public RxGalleryFinal crop() { return this; }
    public RxGalleryFinal imageLoader(ImageLoaderType type) { return this; }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> event) {
        this.event = event;
        return this;
    }

    public void openGallery() { PickerActivity.open(activity, event, null); }
}
