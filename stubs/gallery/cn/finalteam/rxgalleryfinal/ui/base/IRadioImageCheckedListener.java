package cn.finalteam.rxgalleryfinal.ui.base;

// TODO(issue 7)
public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
