package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.yalantis.ucrop.model.AspectRatio;

// TODO(issue 7)
public class RxGalleryFinal {

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal();
    }

    public RxGalleryFinal image() { return this; }
    public RxGalleryFinal radio() { return this; }
    public RxGalleryFinal cropAspectRatioOptions(int index, AspectRatio... ratios) { return this; }
    public RxGalleryFinal crop() { return this; }
    public RxGalleryFinal imageLoader(ImageLoaderType type) { return this; }
    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) { return this; }
    public void openGallery() { }
}
