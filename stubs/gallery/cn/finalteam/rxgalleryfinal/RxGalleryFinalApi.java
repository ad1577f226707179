// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.rxbus.PickerActivity;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinalApi {

    private Activity activity;
    private RxBusResultDisposable<ImageRadioResultEvent> event;

    public static RxGalleryFinalApi getInstance(Activity activity) {
        RxGalleryFinalApi api = new RxGalleryFinalApi();
        api.activity = activity;
        return api;
    }

    public RxGalleryFinalApi setType(int type, int mediaType) { return this; }

    public RxGalleryFinalApi setImageRadioResultEvent(RxBusResultDisposable<ImageRadioResultEvent> event) {
        this.event = event;
        return this;
    }

    public void open() { PickerActivity.open(activity, event, null); }

    /**
     * crop is ignored in this stub, whereas the library uses this flag to turn cropping on after
     * the pick.
     */
    public static void openRadioSelectImage(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> event, boolean crop) {
        PickerActivity.open(activity, event, null);
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> event) {
        return setImageRadioResultEvent(event);
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) { PickerActivity.open(activity, event, listener); }
}
