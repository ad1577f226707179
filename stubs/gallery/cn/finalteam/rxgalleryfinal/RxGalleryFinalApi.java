package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

// TODO(issue 7)
public class RxGalleryFinalApi {

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi();
    }

    public RxGalleryFinalApi setType(int type, int mediaType) { return this; }
    public RxGalleryFinalApi setImageRadioResultEvent(RxBusResultDisposable<ImageRadioResultEvent> event) { return this; }
    public void open() { }

    public static void openRadioSelectImage(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> event, boolean crop) {
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> event) { return this; }

    public void onCropImageResult(IRadioImageCheckedListener listener) { }
}
