// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
